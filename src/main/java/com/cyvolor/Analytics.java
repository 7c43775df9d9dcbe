package com.cyvolor;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TCAgent;

/**
 * App-wide event log: events and actions go to Firebase Analytics with their value, pages to
 * TalkingData.
 */
public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();
    /**
     * Created on first use and kept for the life of the process.
     */
    private static Analytics instance;
    private final Context context;

    public static synchronized Analytics getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so holding this instance does not keep an
            // Activity alive.
            instance = new Analytics(context.getApplicationContext());
        }
        return instance;
    }

    private Analytics(Context context) {
        this.context = context;
    }

    public void logEvent(String event, String value) {
        Log.d(TAG, event + " : " + value);
        Bundle params = new Bundle();
        // Every event carries its value under the single "value" parameter. Firebase enforces
        // length limits on event names and values.
        params.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public void logAction(String action, String value) {
        // Actions are sent exactly like events and cannot be told apart afterwards.
        logEvent(action, value);
    }

    public void onPageStart(String page) {
        // Each onPageStart should be paired with an onPageEnd for the same page name.
        TCAgent.onPageStart(context, page);
    }

    public void onPageEnd(String page) {
        TCAgent.onPageEnd(context, page);
    }

    /**
     * Hands back the hidden text unchanged; it is used as an opaque name.
     */
    public String resolve(String text, String key) {
        // key has no effect.
        return text;
    }
}
