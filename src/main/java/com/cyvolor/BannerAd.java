/*
 * Loads one AdView banner and, when allowed, places it into the caller's container, reporting
 * events to AdManager's wrapper listener or, without one, to the app listener. If isLoaded finds
 * the current view present and unattached, show re-registers the SDK listener and places that
 * view. Otherwise it builds a new AdView sized by toAdSize and starts a load. Each failure
 * callback clears adView, which makes isLoaded false, so AdmobManager creates a new BannerAd next
 * time. Placement happens only with selfShow false and autoShow true.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAd {
    private static final String TAG = BannerAd.class.getSimpleName();
    /**
     * Null before the first show and after any failure; set again by each uncached show.
     */
    private AdView adView;

    /**
     * adSize is a config string read by toAdSize; adUnitId is the SDK ad unit id and the label on
     * every analytics event.
     */
    public void show(final Context context, final String adUnitId, final ViewGroup container, String adSize, final AdListener appListener, final boolean autoShow, final AdListener extListener, final boolean selfShow) {
        if (isLoaded()) {
            // 缓存banner
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("admobShowBannerCache", adUnitId);
            if (null != extListener) { // 外部监听不为空
                extListener.onCacheLoaded(adView);
            }else {
                if (null != appListener) {
                    appListener.onCacheLoaded(adView);
                }
            }
            // Replaces the load-path listener, so later refresh, click and close events go to this
            // call's listeners. Here onAdLoaded only logs, while a failure clears adView and
            // reports onError.
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Analytics.getInstance(context).logEvent("admobShowBannerLoaded", adUnitId);
                    Log.d(TAG, "banner onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // Clearing the view first makes isLoaded false before any listener runs.
                    adView = null;
                    Log.d(TAG, "banner onAdFailedToLoad : " + i);
                    Analytics.getInstance(context).logEvent("admobShowBannerFailed", adUnitId + ", " + i);
                    if (null != extListener) { // 外部监听不为空
                        extListener.onError(i, "msg : " + i);
                    } else {
                        if (null != appListener) {
                            appListener.onError(i, "msg : " + i);
                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "banner onAdOpened");
                    if (adView != null) {
                        Log.d(TAG, "banner onAdOpened not null");
                        Analytics.getInstance(context).logEvent("admobShowBannerShow", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdOpened(adView);// 展示回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdOpened(adView);// 展示回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adView != null) {
                        Log.d(TAG, "banner onAdClicked");
                        Analytics.getInstance(context).logEvent("admobShowBannerClick", adUnitId);
                        if (null != extListener) { // 外部监听不为空
                            extListener.onAdClicked(adView);// 点击回调
                        } else {
                            if (null != appListener) {
                                appListener.onAdClicked(adView);// 点击回调
                            }
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    if (adView != null) {
                        Log.d(TAG, "banner onAdClosed");
                        if (null != extListener) {
                            Log.d(TAG, "banner extAdListener onAdClosed");
                            extListener.onAdClosed(adView);// 关闭回调
                        } else {
                            if (null != appListener) {
                                Log.d(TAG, "banner appAdListener onAdClosed");
                                appListener.onAdClosed(adView);// 关闭回调
                            }
                        }
                        Analytics.getInstance(context).logEvent("admobShowBannerClose", adUnitId);
                    }
                }
            });
            // 自动展示
            if (!selfShow && autoShow && adView != null && null == adView.getParent() && container != null) {
                // The parent check keeps a view already in a container from being moved. With no
                // container nothing is placed and no error is sent, unlike the load path's -4.
                Analytics.getInstance(context).logEvent("admobShowBannerSelfShow", adUnitId);

                // Clears whatever the container showed before, so the banner becomes its only
                // child.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }
        }else {
            Log.d(TAG, "showBanner");
            // isLoaded turns true as soon as this view exists, since it checks only for a non-null
            // view with no parent, not the load result; a second show before the load ends takes
            // the cached branch.
            adView = new AdView(context);
            adView.setAdSize(toAdSize(adSize));
            adView.setAdUnitId(adUnitId);
            adView.setAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdLoaded() {
                    if (null == adView) {
                        // adView is null here only if a failure callback has already cleared it;
                        // that case is reported as failure -10 through the same failure path.
                        onAdFailedToLoad(-10);
                        return;
                    }
                    // Code -2 means the freshly loaded view already has a parent other than
                    // container (a refresh of the placed banner is no error). Code -4 means
                    // auto-show was requested but no container was given. Both take the failure
                    // path, so AdManager moves to the next unit.
                    if (!selfShow && autoShow && null != adView.getParent() && adView.getParent() != container) {
                        onAdFailedToLoad(-2);
                        return;
                    }
                    if (!selfShow && autoShow && null == container) {
                        onAdFailedToLoad(-4);
                        return;
                    }
                    // 告诉扩展层广告加载成功
                    Analytics.getInstance(context).logEvent("admobShowBannerLoaded", adUnitId);
                    if (null != extListener) { // 外部监听不为空
                        extListener.onAdLoaded(adView);// 加载回调
                    } else {
                        if (null != appListener) {
                            appListener.onAdLoaded(adView);// 加载回调
                        }
                    }

                    // 自动展示
                    if (!selfShow && autoShow) {
                        Analytics.getInstance(context).logEvent("admobShowBannerSelfShow", adUnitId);

                        // On a refresh the view is already the container's child. removeAllViews
                        // detaches it first, so addView does not throw for a view that still has a
                        // parent.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Each failure, including the -10, -2 and -4 cases raised above, drops the
                    // view and reports i as both the code and the message text. Through AdManager
                    // the next unit is then tried.
                    adView = null;
                    Log.d(TAG, "banner onAdFailedToLoad : " + i);
                    Analytics.getInstance(context).logEvent("admobShowBannerFailed", adUnitId + ", " + i);
                    if (null != extListener) { // 外部监听不为空
                        extListener.onError(i, "msg : " + i);
                    } else {
                        if (null != appListener) {
                            appListener.onError(i, "msg : " + i);
                        }
                    }
                }

                @Override
                public void onAdOpened() {
                    // On this path open and click pass adView as it is at call time, with no null
                    // check.
                    Log.d(TAG, "banner onAdOpened");
                    Analytics.getInstance(context).logEvent("admobShowBannerOpened", adUnitId);
                    if (null != extListener) { // 外部监听不为空
                        extListener.onAdOpened(adView);// 展示回调
                    } else {
                        if (null != appListener) {
                            appListener.onAdOpened(adView);// 展示回调
                        }
                    }
                }

                @Override
                public void onAdClicked() {
                    Log.d(TAG, "banner onAdClicked");
                    Analytics.getInstance(context).logEvent("admobShowBannerClicked", adUnitId);
                    if (null != extListener) { // 外部监听不为空
                        extListener.onAdClicked(adView);// 点击回调
                    } else {
                        if (null != appListener) {
                            appListener.onAdClicked(adView);// 点击回调
                        }
                    }
                }

                @Override
                public void onAdClosed() {
                    // On this path close is only logged; no listener receives it.
                    Log.d(TAG, "banner onAdClosed");
                    Analytics.getInstance(context).logEvent("admobShowBannerClose", adUnitId);
                }
            });
            // The load runs asynchronously; its result arrives through the listener set above.
            adView.loadAd(new AdRequest.Builder().build());
            Analytics.getInstance(context).logEvent("admobShowBanner", adUnitId);
        }
    }

    public boolean isLoaded() {
        // Example: a new, not yet attached view gives true; the same view after it is added to a
        // container gives false; after a failure it gives false.
        return adView != null && null == adView.getParent();
    }

    /**
     * Maps the config's size string to an AdSize constant by exact, case-sensitive match; null or
     * any unlisted string gives SMART_BANNER. Example: "300x250_as" gives MEDIUM_RECTANGLE, while
     * "300X250_as" falls through to SMART_BANNER.
     */
    private AdSize toAdSize(String bannerType) {
        if (bannerType == null) {
            return AdSize.SMART_BANNER;
        }
        if (bannerType.equals("320x50_mb")) {
            return AdSize.BANNER;
        }
        if (bannerType.equals("468x60_as")) {
            return AdSize.FULL_BANNER;
        }
        if (bannerType.equals("320x100_as")) {
            return AdSize.LARGE_BANNER;
        }
        if (bannerType.equals("728x90_as")) {
            return AdSize.LEADERBOARD;
        }
        if (bannerType.equals("300x250_as")) {
            return AdSize.MEDIUM_RECTANGLE;
        }
        if (bannerType.equals("160x600_as")) {
            return AdSize.WIDE_SKYSCRAPER;
        }
        if (bannerType.equals("smart_banner")) {
            return AdSize.SMART_BANNER;
        }
        if (bannerType.equals("fluid")) {
            return AdSize.FLUID;
        }
        if (bannerType.equals("search_v2")) {
            return AdSize.SEARCH;
        }

        return AdSize.SMART_BANNER;
    }
}
