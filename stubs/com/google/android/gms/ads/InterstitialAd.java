package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's InterstitialAd (play-services-ads is not served here). loadAd answers
 * "no fill" unless a test named the ad unit id with MobileAds.fillForTest; show opens the
 * stand-in AdActivity, whose close ends the ad.
 */
public class InterstitialAd implements AdActivity.Session {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Unlike AdMob, which throws IllegalStateException for an unset ad unit id, this stub
        // never checks the id.
        final String unitId = adUnitId;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                loaded = MobileAds.fills(unitId);
                if (adListener == null) return;
                if (loaded) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        AdActivity.start(context, this);
    }

    @Override
    public void onOpened() {
        if (adListener == null) return;
        adListener.onAdOpened();
        adListener.onAdImpression();
    }

    @Override
    public void onClosed() {
        if (adListener != null) adListener.onAdClosed();
    }
}
