package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd. loadAd answers "no fill" unless a test
 * named the placement id with AdSettings.fillForTest; show opens the stand-in
 * AudienceNetworkActivity, whose close dismisses the ad.
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        // Unlike the SDK, which requests an ad over the network, this only checks the set of test
        // fills, and the answer still waits for the main looper to run.
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                loaded = AdSettings.fills(placementId);
                if (adListener == null) return;
                if (loaded) {
                    adListener.onAdLoaded(InterstitialAd.this);
                } else {
                    adListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        AudienceNetworkActivity.showing = this;
        context.startActivity(new Intent(context, AudienceNetworkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    void displayed() {
        if (adListener == null) return;
        adListener.onInterstitialDisplayed(this);
        adListener.onLoggingImpression(this);
    }

    void dismissed() {
        if (adListener != null) adListener.onInterstitialDismissed(this);
    }
}
