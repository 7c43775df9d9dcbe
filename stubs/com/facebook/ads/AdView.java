package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's banner AdView. loadAd answers "no fill" unless a test
 * named the placement id with AdSettings.fillForTest; a filled banner shows a plain "Test ad"
 * label of the banner's height and reports its impression and clicks.
 */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        AdSettings.post(new Runnable() {
            @Override
            public void run() {
                if (!AdSettings.fills(placementId)) {
                    if (adListener != null) adListener.onError(AdView.this, AdError.NO_FILL);
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Test ad");
                label.setGravity(Gravity.CENTER);
                label.setBackgroundColor(Color.rgb(0x90, 0xCA, 0xF9));
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT,
                        (int) (adSize.getHeight() * getResources().getDisplayMetrics().density)));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) adListener.onAdClicked(AdView.this);
                    }
                });
                if (adListener != null) adListener.onAdLoaded(AdView.this);
            }
        });
    }

    /**
     * As with the SDK's, a destroyed banner reports no more events.
     */
    public void destroy() {
        adListener = null;
    }

    /**
     * The stand-in's banners never expire.
     */
    public boolean isAdInvalidated() {
        return false;
    }
}
