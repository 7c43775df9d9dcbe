package com.google.android.gms.ads.formats;

import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AdMob's formats.NativeAd (play-services-ads is not served here): the text of a
 * native test ad; it has no images and no video. A click on its registered call-to-action view
 * is reported to the loader's AdListener.
 */
public abstract class NativeAd {
    private final AdListener listener;
    private final CharSequence headline;
    private final CharSequence body;
    private final CharSequence callToAction;
    private final VideoController videoController = new VideoController();

    NativeAd(AdListener listener, CharSequence headline, CharSequence body, CharSequence callToAction) {
        this.listener = listener;
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return new ArrayList<>();
    }

    public VideoController getVideoController() {
        return videoController;
    }

    void registerClicks(View callToActionView) {
        if (callToActionView == null) return;
        callToActionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked();
            }
        });
    }

    public abstract static class Image {
        public abstract Uri getUri();
    }
}
