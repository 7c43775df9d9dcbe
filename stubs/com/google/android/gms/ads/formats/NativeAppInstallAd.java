package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.AdListener;

/**
 * Stand-in for AdMob's NativeAppInstallAd (play-services-ads is not served here).
 */
public class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }

    public NativeAppInstallAd(AdListener listener, CharSequence headline, CharSequence body, CharSequence callToAction) {
        super(listener, headline, body, callToAction);
    }

    /**
     * Always null here, where AdMob returns the ad's icon.
     */
    public NativeAd.Image getIcon() {
        return null;
    }
}
