/*
 * Unlike AdMob's AdView, loads fail with no fill unless MobileAds.fillForTest named the unit id,
 * and a fill shows a fixed label.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for AdMob's banner AdView (play-services-ads is not served here). loadAd answers
 * "no fill" unless a test named the ad unit id with MobileAds.fillForTest; a filled banner shows a
 * plain "Test ad" label and reports clicks.
 */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        final String unitId = adUnitId;
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (!MobileAds.fills(unitId)) {
                    if (adListener != null) adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                    return;
                }
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Test ad");
                label.setGravity(Gravity.CENTER);
                label.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
                // Height is a fixed 50 dp; the set AdSize is ignored.
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adListener != null) adListener.onAdClicked();
                    }
                });
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }
}
