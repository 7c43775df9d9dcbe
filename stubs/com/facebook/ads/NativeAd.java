package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Facebook Audience Network's NativeAd. loadAd answers "no fill" unless a test named
 * the placement id with AdSettings.fillForTest; a filled ad carries plain test texts and no media.
 * registerViewForInteraction reports the impression and the clicks on the registered view.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener adListener;
    private boolean loaded;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                loaded = AdSettings.fills(placementId);
                if (adListener == null) return;
                if (loaded) {
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Once loaded, these getters return fixed test texts, unlike the SDK, which returns the assets
     * of the fetched ad.
     */
    public String getAdvertiserName() {
        return loaded ? "Test advertiser" : null;
    }

    public String getAdBodyText() {
        return loaded ? "A native test ad" : null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public String getAdSocialContext() {
        return loaded ? "Test" : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) adListener.onAdClicked(NativeAd.this);
            }
        });
        // The impression is reported at registration, whereas the SDK logs it only once the
        // registered view is shown on screen.
        if (adListener != null) adListener.onLoggingImpression(this);
    }

    public void unregisterView() {
        if (registeredView != null) registeredView.setOnClickListener(null);
        registeredView = null;
    }
}
