/*
 * Acts as a static front for analytics calls to the Analytics instance of the stored Application.
 * The logEvent variants forward only the event name and category, and pageStart and pageEnd
 * forward the page label. logEventOncePerDay adds a per-event daily limit kept in shared
 * preferences.
 */
package com.cyvolor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public final class EventStats {

    public static void logEvent(String event, String category, Long value) {
        Analytics.getInstance(AppContext.getApp()).logEvent(event, category);
    }

    public static void logEvent(String event, String category, Long value, String label, String action) {
        Analytics.getInstance(AppContext.getApp()).logEvent(event, category);
    }

    public static void logEvent(String event, String category, Long value, String label) {
        Analytics.getInstance(AppContext.getApp()).logEvent(event, category);
    }

    public static void logEvent(String event, String category) {
        // Routes through logEventTimed with a value of 0.
        logEventTimed(event, category, 0L);
    }

    public static void logEventTimed(String event, String category, Long value, String label) {
        Analytics.getInstance(AppContext.getApp()).logEvent(event, category);
    }

    public static void logEventTimed(String event, String category, Long value) {
        Analytics.getInstance(AppContext.getApp()).logEvent(event, category);
    }

    public static void logEventLegacy(String event, String category, String label, int bgId) {
    }

    public static void pageStart(String label) {
        Analytics.getInstance(AppContext.getApp()).onPageStart(label);
    }

    public static void pageEnd(String label) {
        Analytics.getInstance(AppContext.getApp()).onPageEnd(label);
    }

    public static void logEventOncePerDay(Context context, String eventId, String category) {
        // One preferences file holds the last-sent day for all event ids, each under its own key
        // built from the id.
        SharedPreferences sharedPreferences = context.getApplicationContext()
                .getSharedPreferences("my_opd_event_ids_day", Context.MODE_PRIVATE);

        String key = "last_send_day" + eventId;
        // 0 means never sent; the day is stored as year * 1000 + DAY_OF_YEAR, so the first call
        // always sends.
        int lastTime = sharedPreferences.getInt(key, 0);
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // The day is taken in UTC, so the daily boundary is UTC midnight whatever the device's
        // time zone.
        Calendar currentDate = Calendar.getInstance(timeZone, Locale.CHINA);
        int day = currentDate.get(Calendar.YEAR) * 1000 + currentDate.get(Calendar.DAY_OF_YEAR);

        // The year is part of the day, so the same date a year later sends again.
        if (day != lastTime) {
            logEvent(eventId, category, 0L);
            // apply writes the new day asynchronously, but the in-memory value updates at once, so
            // a repeat call on the same day is skipped.
            sharedPreferences.edit().putInt(key, day).apply();
        }

    }

}
