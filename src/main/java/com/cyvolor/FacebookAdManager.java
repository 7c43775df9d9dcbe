/*
 * Keeps one process-wide registry of banner, interstitial and native ad managers, one per
 * placement id for each kind, and shows a unit config through them. showAd picks the kind from the
 * unit type, and each show method reuses the stored manager only while it still holds a ready ad,
 * otherwise puts a new one in the map, then forwards the call and logs an analytics event. The has
 * checks read the same maps to report whether a placement has a ready ad.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdManager {

    private Map<String, BannerAdManager> bannerAds;
    private Map<String, NativeAdManager> nativeAds;
    private Map<String, InterstitialAdManager> interstitialAds;
    /**
     * Created on the first getInstance call; later calls return it and ignore their context
     * argument.
     */
    private static FacebookAdManager instance;

    public static FacebookAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new FacebookAdManager(context);
        }
        return instance;
    }

    private Context context;

    private FacebookAdManager(Context context) {

        // The application context is kept instead of the caller's, so the singleton does not hold
        // on to an activity passed in.
        this.context = context.getApplicationContext();
        bannerAds = new HashMap<>();
        nativeAds = new HashMap<>();
        interstitialAds = new HashMap<>();
    }

    /**
     * The options listener becomes the primary listener and the listener argument becomes the
     * secondary one, which takes precedence. The unit's enabled flag is passed as autoShow. Types
     * other than 1, 2 or 3 are ignored.
     */
    public void showAd(final AdUnitConfig unitConfig,
                       final AdManager.ShowOptions options,
                       final AdListener listener,
                       final boolean cacheOnly) {
        Log.d("FacebookAd", "showAd");
        // A null unit is ignored; options is dereferenced in each handled case, so it must be
        // non-null for types 1 to 3.
        if (unitConfig == null) return;
        // type 1: banner, 2: interstitial, 3: native
        switch (unitConfig.getType()) {
            // Only the banner also receives the unit's ad unit id; the other two kinds get just
            // the placement id.
            case 1:
                showBanner(unitConfig.getPlacementId(), options.getContainer(),
                        unitConfig.getAdUnitId(), options.getListener(),
                        unitConfig.isEnabled(), listener, cacheOnly);
                break;
            case 2:
                showInterstitial(unitConfig.getPlacementId(), options.getListener(),
                        unitConfig.isEnabled(), listener, cacheOnly);
                break;
            case 3:
                showNative(unitConfig.getPlacementId(), options.getContainer(),
                        options.getViewIndex(), options.getListener(),
                        unitConfig.isEnabled(), listener, cacheOnly);
        }
    }

    private void showBanner(final String placementId,
                            final ViewGroup container,
                            final String adUnitId,
                            final AdListener listener,
                            final boolean autoShow,
                            final AdListener secondaryListener,
                            final boolean cacheOnly) {
        Log.d("FacebookAd", "showBanner");
        // A stored manager is reused only while isBannerCached is true; otherwise a new
        // BannerAdManager replaces it in the map before showBanner is called on it.
        BannerAdManager bannerAd = null;
        if (bannerAds.containsKey(placementId)) {
            bannerAd = bannerAds.get(placementId);
        }
        if (bannerAd == null || !bannerAd.isBannerCached()) {
            bannerAd = new BannerAdManager();
            bannerAds.put(placementId, bannerAd);
        }
        // The event is logged on every call, whether a cached manager was reused or a new one
        // created.
        bannerAd.showBanner(context, placementId, container, adUnitId, listener, autoShow, secondaryListener, cacheOnly);
        Analytics.getInstance(context).logEvent("FacebookAdshowBanner", placementId);
    }

    private void showInterstitial(final String placementId,
                                  final AdListener listener,
                                  final boolean autoShow,
                                  final AdListener secondaryListener,
                                  final boolean cacheOnly) {
        Log.d("FacebookAd", "showInterstitialAd");
        InterstitialAdManager interstitialAd = null;
        if (interstitialAds.containsKey(placementId)) {
            interstitialAd = interstitialAds.get(placementId);
        }
        // Same reuse rule as banners, keyed on isInterstitialLoaded.
        if (interstitialAd == null || !interstitialAd.isInterstitialLoaded()) {
            interstitialAd = new InterstitialAdManager();
            interstitialAds.put(placementId, interstitialAd);
        }
        interstitialAd.showInterstitial(context, placementId, listener, autoShow, secondaryListener, cacheOnly);
        Analytics.getInstance(context).logEvent("FacebookAdshowInterstitialAd", placementId);
    }

    private void showNative(final String placementId,
                            final ViewGroup container,
                            final int viewIndex,
                            final AdListener listener,
                            final boolean autoShow,
                            final AdListener secondaryListener,
                            final boolean cacheOnly) {
        Log.d("FacebookAd", "showNativeAd");
        NativeAdManager nativeAd = null;
        if (nativeAds.containsKey(placementId)) {
            nativeAd = nativeAds.get(placementId);
        }
        // Same reuse rule, keyed on isNativeAdLoaded; viewIndex is passed through unchanged.
        if (nativeAd == null || !nativeAd.isNativeAdLoaded()) {
            nativeAd = new NativeAdManager();
            nativeAds.put(placementId, nativeAd);
        }
        nativeAd.showNative(context, placementId, container, viewIndex, listener, autoShow, secondaryListener, cacheOnly);
        Analytics.getInstance(context).logEvent("FacebookAdshowNativeAd", placementId);
    }

    /**
     * Checks banners, then native ads, then interstitials and stops at the first ready one; a null
     * id yields false.
     */
    public boolean isAdLoaded(final String placementId) {
        return hasBannerAd(placementId) ||
                hasNativeAd(placementId) ||
                hasInterstitialAd(placementId);
    }

    private boolean hasBannerAd(final String placementId) {
        // Each guard returns false: a null id, a missing entry or a null stored manager all mean
        // there is no ad.
        if (placementId == null) return false;
        if (bannerAds == null) return false;
        if (!bannerAds.containsKey(placementId)) return false;
        if (bannerAds.get(placementId) == null) return false;
        return bannerAds.get(placementId).isBannerCached();
    }

    private boolean hasNativeAd(final String placementId) {
        if (placementId == null) return false;
        if (nativeAds == null) return false;
        if (!nativeAds.containsKey(placementId)) return false;
        if (nativeAds.get(placementId) == null) return false;
        return nativeAds.get(placementId).isNativeAdLoaded();
    }

    /**
     * Unlike the banner and native checks this one is public, so callers can ask about
     * interstitials alone.
     */
    public boolean hasInterstitialAd(final String placementId) {
        if (placementId == null) return false;
        if (interstitialAds == null) return false;
        if (!interstitialAds.containsKey(placementId)) return false;
        if (interstitialAds.get(placementId) == null) return false;
        return interstitialAds.get(placementId).isInterstitialLoaded();
    }
}
