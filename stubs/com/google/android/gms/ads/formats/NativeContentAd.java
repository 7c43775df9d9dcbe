package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for AdMob's NativeContentAd (play-services-ads is not served here).
 */
public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public NativeContentAd(AdListener listener, CharSequence headline, CharSequence body, CharSequence callToAction) {
        super(listener, headline, body, callToAction);
    }

    /**
     * Always null, unlike AdMob when a logo exists.
     */
    public NativeAd.Image getLogo() {
        return null;
    }
}
