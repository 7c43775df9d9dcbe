package com.facebook.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for Facebook Audience Network's full-screen AudienceNetworkActivity: shows the
 * interstitial being shown as a plain page with a Close button; closing it dismisses the ad.
 */
public class AudienceNetworkActivity extends Activity {
    static InterstitialAd showing;
    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = showing;
        showing = null;
        Button close = new Button(this);
        close.setText("Close ad");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(close);
        if (ad != null) ad.displayed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) ad.dismissed();
        ad = null;
    }
}
