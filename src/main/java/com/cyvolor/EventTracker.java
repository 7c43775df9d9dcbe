package com.cyvolor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * One-line analytics calls for taps and page entries, all sent through EventStats, plus two
 * device checks the screens ask before acting.
 */
public class EventTracker {

    public static void track(String event) {
        EventStats.logEvent(event, null);
    }

    public static void track(String event, String label) {
        EventStats.logEvent(event, label);
    }

    /**
     * logEvent, logEventWithSource and logPage only forward to track; every call ends in
     * EventStats.logEvent.
     */
    public static void logEvent(String event) {
        track(event);
    }

    public static void logEvent(String event, String label) {
        track(event, label);
    }

    public static void logEventWithSource(String event, String source) {
        track(event, source);
    }

    public static void logPage(String page) {
        track(page);
    }

    /**
     * Logs that the user left the given screen with Back.
     */
    public static void onBack(Activity activity) {
        // The label is the simple class name, so renaming an activity changes what analytics
        // records.
        track("Back", activity.getClass().getSimpleName());
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as not connected.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the user switched animations off (animator duration scale 0).
     */
    public static boolean shouldSkipAnimation() {
        // Defaults to 1 when the setting is missing, so animations run unless the scale is exactly
        // 0.
        return Settings.Global.getFloat(AppContext.getApp().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }
}
