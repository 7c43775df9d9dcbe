/*
 * Keeps one presenter per placement id for each Admob format and sends a unit to the presenter
 * matching its type. Each showX method reuses the stored presenter while it still holds a ready
 * ad; otherwise it stores a new one. A cached ad is therefore shown from its old presenter, and a
 * missing one triggers a fresh load. isAdReady answers AdManager's cache scan from the same maps,
 * which live in a process-wide singleton.
 */
package com.cyvolor;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class AdmobManager {
    private static AdmobManager instance;
    /**
     * Keyed by placement id and filled only by the show methods, so a placement that was never
     * shown is never ready.
     */
    private Map<String, BannerAd> bannerAds;
    private Map<String, AdmobInterstitialAd> interstitialAds;
    private Map<String, RewardAdPresenter> rewardedAds;
    private Map<String, NativeAdPresenter> nativeAds;

    private Context context;

    private AdmobManager(Context context) {
        bannerAds = new HashMap<>();
        interstitialAds = new HashMap<>();
        rewardedAds = new HashMap<>();
        nativeAds = new HashMap<>();
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is kept; later calls ignore the context they pass.
     */
    public static AdmobManager getInstance(Context context) {
        if (instance == null)
            instance = new AdmobManager(context);
        return instance;
    }

    /**
     * The unit type picks the format: 1 banner, 2 interstitial, 3 native, 4 rewarded. Any other
     * type, or a null unitConfig, does nothing and sends no callback. options must be non-null
     * because the getters are called on it directly.
     */
    public void showAd(AdUnitConfig unitConfig, AdManager.ShowOptions options, AdListener extListener, boolean selfShow) {
        Log.d("AdmobAd", "showAd");
        if (unitConfig != null) {
            // In every case the unit's placement id becomes the SDK ad unit id and its isEnabled()
            // flag becomes autoShow. For banners, its getAdUnitId() value is passed as the size
            // string.
            switch (unitConfig.getType()) {
                case 1:
                    showBanner(unitConfig.getPlacementId(), options.getContainer(), unitConfig.getAdUnitId(), options.getListener(), unitConfig.isEnabled(), extListener, selfShow);
                    break;
                case 2:
                    showInterstitial(unitConfig.getPlacementId(), options.getListener(), unitConfig.isEnabled(), extListener, selfShow);
                    break;
                case 3:
                    showNative(unitConfig.getPlacementId(), options.getContainer(), options.getViewIndex(), options.getListener(), unitConfig.isEnabled(), extListener, selfShow);
                    break;
                case 4:
                    showRewarded(unitConfig.getPlacementId(), options.getListener(), unitConfig.isEnabled(), extListener, selfShow);
                    break;
            }
        }
    }

    /**
     * BannerAd.isLoaded is false once its view sits in a container. A banner already on screen is
     * therefore replaced in the map by a new BannerAd, and the old view stays where it is while
     * the new one loads.
     */
    private void showBanner(String placementId, ViewGroup container, String bannerType, AdListener appListener, boolean autoShow, AdListener extListener, boolean selfShow) {
        Log.d("AdmobAd", "showBanner");
        BannerAd ad = null;
        if (bannerAds.containsKey(placementId)) {
            ad = bannerAds.get(placementId);
        }
        if (ad == null || !ad.isLoaded()) {
            ad = new BannerAd();
            bannerAds.put(placementId, ad);
        }
        ad.show(context, placementId, container, bannerType, appListener, autoShow, extListener, selfShow);
    }

    /**
     * A placement whose interstitial is still loaded reuses that instance, which takes its cached
     * path; otherwise the old instance is dropped from the map.
     */
    private void showInterstitial(String placementId, AdListener appListener, boolean autoShow, AdListener extListener, boolean selfShow) {
        Log.d("AdmobAd", "showInterstitialAd");
        AdmobInterstitialAd ad = null;
        if (interstitialAds.containsKey(placementId)) {
            ad = interstitialAds.get(placementId);
        }
        if (ad == null || !ad.isLoaded()) {
            ad = new AdmobInterstitialAd();
            interstitialAds.put(placementId, ad);
        }
        ad.show(context, placementId, appListener, autoShow, extListener, selfShow);
        // Counted on every call, whether the ad comes from cache or from a new load.
        Analytics.getInstance(context).logEvent("AdmobAd" + "showInterstitialAd", placementId);
    }

    private void showNative(String placementId, ViewGroup container, int viewIndex, AdListener appListener, boolean autoShow, AdListener extListener, boolean selfShow) {
        Log.d("AdmobAd", "showNativeAd");
        NativeAdPresenter ad = null;
        if (nativeAds.containsKey(placementId)) {
            ad = nativeAds.get(placementId);
        }
        // Native readiness uses isAdCached, a different check from the other three formats.
        if (ad == null || !ad.isAdCached()) {
            ad = new NativeAdPresenter();
            nativeAds.put(placementId, ad);
        }
        ad.showAd(context, placementId, container, viewIndex, appListener, autoShow, extListener, selfShow);
        Analytics.getInstance(context).logEvent("AdmobAd" + "showNativeAd", placementId);
    }

    private void showRewarded(String placementId, AdListener appListener, boolean autoShow, AdListener extListener, boolean selfShow) {
        Log.d("AdmobAd", "showRewardedAd");
        RewardAdPresenter ad = null;
        if (rewardedAds.containsKey(placementId)) {
            ad = rewardedAds.get(placementId);
        }
        if (ad == null || !ad.isAdReady()) {
            ad = new RewardAdPresenter();
            rewardedAds.put(placementId, ad);
        }
        ad.showRewardAd(context, placementId, appListener, autoShow, extListener, selfShow);
        Analytics.getInstance(context).logEvent("AdmobAd" + "showRewardedAd", placementId);
    }

    // 判断Admob广告是否cached
    public boolean isAdReady(String placementId) {
        // Native presenters are not part of this check, so only banner, interstitial and rewarded
        // presenters can make AdManager's scan find a cached ad. Example: with only a cached
        // native ad for placement p, isAdReady(p) is false.
        return isBannerReady(placementId) || isInterstitialReady(placementId) || isRewardedReady(placementId);
    }

    // 判断AdmobBanner是否cached
    private boolean isBannerReady(String placementId) {
        // Each helper returns false for a null id, an unknown id or a null entry. The null-map
        // checks cannot trigger after construction, since the constructor creates all four maps.
        if (placementId == null)
            return false;

        if (null == bannerAds) {
            return false;
        }

        if (!bannerAds.containsKey(placementId)) {
            return false;
        }

        if (null != bannerAds.get(placementId) && bannerAds.get(placementId).isLoaded()) {
            return true;
        }
        return false;
    }

    // 判断AdmobInterstitial是否cached
    private boolean isInterstitialReady(String placementId) {
        if (placementId == null)
            return false;

        if (null == interstitialAds) {
            return false;
        }

        if (!interstitialAds.containsKey(placementId)) {
            return false;
        }

        if (null != interstitialAds.get(placementId) && interstitialAds.get(placementId).isLoaded()) {
            return true;
        }
        return false;
    }

    // 判断AdmobReward是否cached
    private boolean isRewardedReady(String placementId) {
        if (placementId == null)
            return false;

        if (null == rewardedAds) {
            return false;
        }

        if (!rewardedAds.containsKey(placementId)) {
            return false;
        }

        if (null != rewardedAds.get(placementId) && rewardedAds.get(placementId).isAdReady()) {
            return true;
        }
        return false;
    }
}
