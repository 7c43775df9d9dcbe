package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's AdChoicesView: the "AdChoices" mark of a native ad.
 */
public class AdChoicesView extends TextView {
    /**
     * Ignores the ad and the expandable flag and shows fixed text; the SDK's view shows the
     * AdChoices icon.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("AdChoices");
        setTextSize(10);
    }
}
