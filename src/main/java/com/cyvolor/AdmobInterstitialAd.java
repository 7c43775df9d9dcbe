/*
 * Wraps one Google Mobile Ads InterstitialAd and reports its events to AdManager's wrapper
 * listener, or to the app listener when no wrapper is given. If an ad is already loaded, show
 * reports a cache hit, re-registers the SDK listener with the current caller's listeners and may
 * show at once. Otherwise it builds a new InterstitialAd, registers a listener that reports load,
 * failure, open, click and close, and starts a load. In both paths the ad is shown only when
 * selfShow is false and autoShow is true.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitialAd {
    private static final String TAG = AdmobInterstitialAd.class.getSimpleName();
    /**
     * Holds the most recent ad; each uncached show replaces it, and isLoaded and every callback
     * read this field.
     */
    private InterstitialAd interstitial;

    /**
     * adUnitId serves both as the SDK ad unit id and as the label on each analytics event sent
     * from here.
     */
    public void show(final Context context, final String adUnitId, final AdListener appListener, final boolean autoShow, final AdListener extListener, final boolean selfShow) {
        Log.d(TAG, "showInterstitialAd");
        if (isLoaded()) {// 缓存了插屏广告
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdLoadedCache", adUnitId);
            // In every callback here extListener takes precedence. The app listener is called
            // directly only when no wrapper is passed, so events through AdManager do not reach
            // the app twice.
            if (null != extListener) { // 外部监听不为空
                extListener.onCacheLoaded(interstitial);
            } else {
                if (null != appListener) {
                    appListener.onCacheLoaded(interstitial);
                }
            }
            // Replacing the SDK listener sends later open, click and close events to the listeners
            // of this latest call, not those of the call that loaded the ad.
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdLoaded", adUnitId);
                    Log.d(TAG, "inter onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdOpened");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdOpened", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdOpened(interstitial);// 展示回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdOpened(interstitial);// 展示回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdClicked");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdClicked", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdClicked(interstitial);// 点击回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdClicked(interstitial);// 点击回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdClosed");
                        if (null != extListener) {
                            Log.d(TAG, "inter extAdListener onAdClosed");
                            extListener.onAdClosed(interstitial);// 关闭回调
                        } else {
                            if (null != appListener) {
                                Log.d(TAG, "inter appAdListener onAdClosed");
                                appListener.onAdClosed(interstitial);// 关闭回调
                            }
                        }
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdClose", adUnitId);
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdLeft", adUnitId);
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdImpression", adUnitId);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Failures seen after a cache hit are only logged, so they never move
                    // AdManager to the next unit.
                    super.onAdFailedToLoad(i);
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdFailed", adUnitId);

                }

            });

            // Example: AdManager.show(activity, page) arrives with selfShow true and nothing is
            // shown. AdManager.showInterstitial arrives with selfShow false, so the ad shows when
            // the unit's enabled flag, passed as autoShow, is true.
            if (!selfShow && autoShow) {
                Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdSelfShow", adUnitId);
                interstitial.show();
            }
        } else {
            Log.d(TAG, "not cached");
            // A new SDK object for each uncached call; the field now points at it.
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(adUnitId);
            //监听回调接口
            interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdImpression", adUnitId);

                }

                @Override
                public void onAdLoaded() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdLoaded");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdLoaded", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            // Through AdManager this reaches the app via the wrapper's onAdLoaded.
                            extListener.onAdLoaded(interstitial);// 加载回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdLoaded(interstitial);// 加载回调
                            }
                        }

                        // 自动展示
                        if (!selfShow && autoShow && interstitial.isLoaded()) {
                            Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdSelfShow", adUnitId);
                            interstitial.show();
                        }
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdFailedToLoad");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdFailed", adUnitId + ", " + i);
                        if (null != extListener) { // 外部监听不为空
                            // The SDK code is passed through as the error code and in the message
                            // text; through AdManager this starts the next unit or, on the last
                            // one, reaches the app. Example: code 2 becomes onError(2, "msg : 2").
                            extListener.onError(i, "msg : " + i);
                        } else {
                            if (null != appListener) {
                                appListener.onError(i, "msg : " + i);
                            }
                        }
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdLeft", adUnitId);
                }

                @Override
                public void onAdOpened() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdOpened");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdOpened", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdOpened(interstitial);// 展示回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdOpened(interstitial);// 展示回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdClicked");
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdClicked", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdClicked(interstitial);// 点击回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdClicked(interstitial);// 点击回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (interstitial != null) {
                        Log.d(TAG, "inter onAdClosed");
                        if (null != extListener) {
                            extListener.onAdClosed(interstitial);// 关闭回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdClosed(interstitial);// 关闭回调
                            }
                        }
                        Analytics.getInstance(context).logEvent("AdmobshowInterstitialAdClose", adUnitId);
                    }
                }
            });
            // loadAd
            interstitial.loadAd(new AdRequest.Builder().build());
            // Logged as soon as the request is issued, before any result, so it counts requests
            // while the Loaded and Failed events count outcomes.
            Analytics.getInstance(context).logEvent("AdmobshowInterstitialAd", adUnitId);
        }
    }

    /**
     * Check whether it is cached
     */
    public boolean isLoaded() {
        // Returns false before the first show call. AdmobManager uses this to decide whether to
        // reuse this instance.
        return interstitial != null && interstitial.isLoaded();
    }
}
