/*
 * Loads and shows Facebook Audience Network interstitials, holding the current one in
 * interstitialAd. showInterstitial reuses that ad when isInterstitialLoaded reports a finished
 * load, replaces its listener and may show it at once. Otherwise it creates a new ad, attaches a
 * listener and starts the load, and showing waits for onAdLoaded. Every event is logged to
 * Analytics with the placement id and forwarded to one AdListener, with secondListener taking
 * precedence.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialAdManager {
    private static final String TAG = InterstitialAdManager.class.getSimpleName();

    /**
     * Written when a new ad is created and written again by onAdLoaded with the ad that finished
     * loading. isInterstitialLoaded reads it to choose the path.
     */
    private InterstitialAd interstitialAd;

    /**
     * Callbacks go to secondListener when it is non-null, else to listener. Showing happens only
     * when autoShow is set and cacheOnly is not; otherwise the ad stays loaded for a later call.
     */
    public void showInterstitial(final Context context, final String placementId,
                                 final AdListener listener, final boolean autoShow,
                                 final AdListener secondListener, final boolean cacheOnly) {
        Log.d(TAG, "showInterstitialAd");
        // Only a fully loaded ad is reused. An ad that is still loading fails this test, so a call
        // during its load creates another ad.
        if (isInterstitialLoaded()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("FBshowInterstitialAdLoadedCache", placementId);
            if (secondListener != null) {
                secondListener.onCacheLoaded(interstitialAd);
            } else if (listener != null) {
                listener.onCacheLoaded(interstitialAd);
            }

            // The new listener replaces the one from the loading call, so display, dismiss, error
            // and click events go to this call's listeners.
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "inter adDislay");
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdOpened", placementId);
                    if (interstitialAd!=null){
                    if (secondListener != null) {
                        secondListener.onAdOpened(ad);
                    } else if (listener != null) {
                        listener.onAdOpened(ad);
                    }}
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    Log.d(TAG, "inter adDismiss");
                    if (secondListener != null) {
                        secondListener.onAdClosed(ad);
                    } else if (listener != null) {
                        listener.onAdClosed(ad);
                    }
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdClose", placementId);
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "inter error: "  + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdFailed",
                            placementId + ", " + adError.getErrorCode() + ", "
                                    + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                // This only logs, because the cached ad was already reported through
                // onCacheLoaded.
                @Override
                public void onAdLoaded(Ad ad) {
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdLoaded", placementId);
                    Log.d(TAG, "inter adLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (interstitialAd!=null){
                    Log.d(TAG, "inter adClicked");
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdClicked", placementId);
                    if (secondListener != null) {
                        secondListener.onAdClicked(ad);
                    } else if (listener != null) {
                        listener.onAdClicked(ad);
                    }}
                }

                // Impressions are logged but not forwarded to either listener.
                @Override
                public void onLoggingImpression(Ad ad) {
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdImpression", placementId);
                }
            });

            // Shown right away, because isInterstitialLoaded has just confirmed the load. With
            // cacheOnly set or autoShow false, the ad stays loaded for a later call.
            if (!cacheOnly && autoShow) {
                Analytics.getInstance(context).logEvent("FBshowInterstitialAdSelfShow", placementId);
                interstitialAd.show();
            }
        } else {
            // Overwrites any earlier ad that never finished loading; that earlier ad's listener
            // reports its own ad, and takes the field back when it loads.
            interstitialAd = new InterstitialAd(context, placementId);
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.d(TAG, "inter adDislay");
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdOpened", placementId);
                    if (interstitialAd != null) {
                        if (secondListener != null) {
                            secondListener.onAdOpened(ad);
                        } else if (listener != null) {
                            listener.onAdOpened(ad);
                        }
                    }
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // A close is forwarded to the listener before it is logged, the same order as
                    // on the cached path.
                    if (interstitialAd != null) {
                        Log.d(TAG, "inter adDismiss");
                        if (secondListener != null) {
                            secondListener.onAdClosed(ad);
                        } else if (listener != null) {
                            listener.onAdClosed(ad);
                        }
                        Analytics.getInstance(context).logEvent("FBshowInterstitialAdClose", placementId);
                    }
                }

                // Unlike a failed banner, a failed interstitial is left in the field. It does not
                // count as loaded, so the next call still starts a new load.
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "inter error: " + placementId + ", " + adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdFailed",
                            placementId + ", " + adError.getErrorCode() + ", "
                                    + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd = (InterstitialAd) ad;
                    if (interstitialAd != null) {
                        Log.d(TAG, "inter adLoaded");
                        Analytics.getInstance(context).logEvent("FBshowInterstitialAdLoaded", placementId);

                        // The listener hears onAdLoaded before any show, so onAdOpened arrives
                        // after it.
                        if (secondListener != null) {
                            secondListener.onAdLoaded(interstitialAd);
                        } else if (listener != null) {
                            listener.onAdLoaded(interstitialAd);
                        }


                        // isAdLoaded is checked once more just before showing. With cacheOnly set
                        // or autoShow false, the ad stays loaded and the next call finds it
                        // through isInterstitialLoaded.
                        if (!cacheOnly && autoShow && interstitialAd.isAdLoaded()) {
                            Analytics.getInstance(context).logEvent("FBshowInterstitialAdSelfShow", placementId);
                            interstitialAd.show();
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    if (interstitialAd != null) {
                        Log.d(TAG, "inter adClicked");
                        Analytics.getInstance(context).logEvent("FBshowInterstitialAdClicked", placementId);
                        if (secondListener != null) {
                            secondListener.onAdClicked(ad);
                        } else if (listener != null) {
                            listener.onAdClicked(ad);
                        }
                    }
                }

                // Impressions are logged only.
                @Override
                public void onLoggingImpression(Ad ad) {
                    Analytics.getInstance(context).logEvent("FBshowInterstitialAdImpression", placementId);
                }
            });
            // The load starts after the listener is attached, so onAdLoaded and onError reach it.
            // The result arrives asynchronously.
            interstitialAd.loadAd();

            // Logged as a request. The outcome is logged by the listener.
            Analytics.getInstance(context).logEvent("FBshowInterstitialAd", placementId);
        }
    }

    /**
     * A created ad that is still loading returns false here.
     */
    public boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }
}
