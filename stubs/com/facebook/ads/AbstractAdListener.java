package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AbstractAdListener: an AdListener whose events do
 * nothing unless overridden.
 */
public abstract class AbstractAdListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
