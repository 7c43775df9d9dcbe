/*
 * Loads Facebook Audience Network banners and keeps at most one in bannerView, which later calls
 * reuse while it is unattached and still valid. showBanner takes one of two paths. A cached banner
 * gets a fresh listener and is shown at once. Otherwise a new AdView is created, given a listener
 * and loaded, and showing waits for onAdLoaded. Each path logs Analytics events keyed by the
 * placement id and forwards outcomes to one AdListener. isBannerCached is the test that picks the
 * path, and parseAdSize turns the size string into an AdSize.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class BannerAdManager {
    private static final String TAG = BannerAdManager.class.getSimpleName();

    /**
     * The one banner that both paths share. The new-banner listener sets it to null when a load
     * fails, and the next uncached call replaces it.
     */
    private AdView bannerView;

    /**
     * Callbacks go to secondListener when it is non-null, else to listener, never both. The ad is
     * placed in adContainer only when autoShow is set and cacheOnly is not; otherwise it stays
     * cached for a later call.
     */
    public void showBanner(final Context context, final String placementId,
                           final ViewGroup adContainer,
                           String size,
                           final AdListener listener, final boolean autoShow,
                           final AdListener secondListener, final boolean cacheOnly) {

        // A cached banner is reported through onCacheLoaded right away, before its listener is
        // swapped.
        if (isBannerCached()) {
            Log.d(TAG, "cached");
            Analytics.getInstance(context).logEvent("FBshowBannerCached", placementId);
            if (secondListener != null) {
                secondListener.onCacheLoaded(bannerView);
            } else if (listener != null) {
                listener.onCacheLoaded(bannerView);
            }

            // Replacing the listener drops the one from the call that loaded this banner, so later
            // events reach only this call's listeners. This onError does not clear bannerView.
            bannerView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    Log.e(TAG, "banner error : "+ placementId + ", "+ adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowBannerFailed", placementId + ", "+ adError.getErrorCode() + ", "
                            + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                // This only logs, because the cached banner was already reported through
                // onCacheLoaded.
                @Override
                public void onAdLoaded(Ad ad) {
                    Analytics.getInstance(context).logEvent("FBshowBannerLoaded", placementId);
                    Log.d(TAG, "banner adLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "banner adClicked");
                    Analytics.getInstance(context).logEvent("FBshowBannerClicked", placementId);
                    if (secondListener != null) {
                        secondListener.onAdClicked(ad);
                    } else if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                }
            });

            // isBannerCached has already shown that getParent is null. A null adContainer
            // therefore leaves the banner cached with no onAdOpened.
            if (!cacheOnly && autoShow && bannerView != null && bannerView.getParent() == null && adContainer != null) {
                Log.d(TAG, "cache show");
                Analytics.getInstance(context).logEvent("FBshowBannerSelfShow", placementId);
                // Clearing the container first keeps exactly one banner in it.
                adContainer.removeAllViews();
                adContainer.addView(bannerView);
                adContainer.setVisibility(View.VISIBLE);

                if (secondListener != null) {
                    secondListener.onAdOpened(bannerView);
                } else if (listener != null) {
                    listener.onAdOpened(bannerView);
                }
            }
        } else {
            Log.d(TAG, "showBanner");
            // A banner that is attached or invalidated is released before it is replaced.
            if (bannerView != null) {
                bannerView.destroy();
            }
            // The size string goes through parseAdSize. For example, "300x250" ends with "250" and
            // gives RECTANGLE_HEIGHT_250.
            bannerView = new AdView(context, placementId, parseAdSize(size));

            bannerView.setAdListener(new AbstractAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Clearing the field makes isBannerCached false, so the next call creates a
                    // new banner instead of reusing the failed one.
                    bannerView = null;
                    Log.e(TAG, "banner error : "+ placementId + ", "+ adError.getErrorCode() + ", " + adError.getErrorMessage());
                    Analytics.getInstance(context).logEvent("FBshowBannerFailed", placementId + ", "+ adError.getErrorCode() + ", "
                            + adError.getErrorMessage());
                    if (secondListener != null) {
                        secondListener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    } else if (listener != null) {
                        listener.onError(adError.getErrorCode(), adError.getErrorMessage());
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    Log.d(TAG, "banner adLoaded");
                    // The negative codes here are local to this class and pass through the same
                    // onError path, so the view is cleared and the listener is told. A refresh of
                    // the banner already placed in adContainer is no error.
                    if (bannerView == null) {
                        onError(ad, new AdError(-10, "ad error: adView is null"));
                        return;
                    } else if (!cacheOnly && autoShow && bannerView.getParent() != null && bannerView.getParent() != adContainer) {
                        onError(ad, new AdError(-2, "ad error: adView had added"));
                        return;
                    } else if (!cacheOnly && autoShow && adContainer == null) {
                        onError(ad, new AdError(-4, "ad error: adContainer is null"));
                        return;
                    }
                    // Loading is reported before the banner is placed, so a listener sees
                    // onAdLoaded first and then onAdOpened.
                    Analytics.getInstance(context).logEvent("FBshowBannerLoaded", placementId);
                    if (secondListener != null) {
                        secondListener.onAdLoaded(ad);
                    } else if (listener != null) {
                        listener.onAdLoaded(ad);
                    }

                    // adContainer is non-null here, because the -4 check above already returned
                    // under the same condition when it was null.
                    if (!cacheOnly && autoShow) {
                        adContainer.removeAllViews();
                        adContainer.addView(bannerView);
                        adContainer.setVisibility(View.VISIBLE);

                        if (secondListener != null) {
                            secondListener.onAdOpened(bannerView);
                        } else if (listener != null) {
                            listener.onAdOpened(bannerView);
                        }
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d(TAG, "banner adClicked");
                    Analytics.getInstance(context).logEvent("FBshowBannerClicked", placementId);
                    if (secondListener != null) {
                        secondListener.onAdClicked(ad);
                    } else if (listener != null) {
                        listener.onAdClicked(ad);
                    }
                }
            });
            // loadAd returns at once, and the result arrives through the listener set just above.
            // That listener must be in place before loading starts.
            bannerView.loadAd();

            // Logged as a request, not a load. Whether the load succeeded is logged later, in
            // onAdLoaded or onError.
            Analytics.getInstance(context).logEvent("FBshowBanner", placementId);
        }
    }

    /**
     * Order matters: "320x50" is matched before the suffix checks, so it maps to BANNER_320_50 and
     * not BANNER_HEIGHT_50, and "250" is checked before "50", which it also ends with. Any other
     * size ending in 250, 50 or 90 maps to the fixed-height size, whatever its width.
     */
    private AdSize parseAdSize(String size) {
        AdSize adSize;
        // A null size falls back to the standard 320x50 banner.
        if (size == null) {
            adSize = AdSize.BANNER_320_50;
        } else if (size.equals("320x50")) {
            adSize = AdSize.BANNER_320_50;
        } else if (size.endsWith("250")) {
            adSize = AdSize.RECTANGLE_HEIGHT_250;
        } else if (size.endsWith("50")) {
            adSize = AdSize.BANNER_HEIGHT_50;
        } else if (size.endsWith("90")) {
            adSize = AdSize.BANNER_HEIGHT_90;
        } else {
            // Reached only for strings that end in none of 250, 50 or 90. For example, "728x100"
            // gives new AdSize(728, 100), while "100" has no second part, so arr[1] throws and the
            // size falls back to 320x50.
            try {
                String[] arr = size.split("x");
                adSize = new AdSize(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]));
            } catch (Exception e) {
                adSize = AdSize.BANNER_320_50;
            }
        }
        return adSize;
    }

    /**
     * This test does not check that the load finished. A banner that is still loading also counts,
     * so a second call during that load takes the cached path.
     */
    public boolean isBannerCached() {
        return bannerView != null && bannerView.getParent() == null && !bannerView.isAdInvalidated();
    }
}
