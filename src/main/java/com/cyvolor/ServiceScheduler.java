/*
 * Decides whether each reminder is due and posts it as a system notification. schedule either
 * checks one reminder or runs check for the memory and battery reminders in turn. check gates on
 * the global setting and the reminder's own flag. It then keeps a per-tag window start and post
 * count in the "reminders" SharedPreferences file and writes them back only after a post. The
 * singleton keeps no state of its own, so counts survive process restarts. post builds the
 * notification, whose tap starts CleanNotifyService with a fixed action.
 */
package com.cyvolor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import net.CleanNotifyService;

import phonespeedup.fast.cleanphone.pro.R;

/**
 * Checks the reminders (memory and battery) against their notification settings and posts the
 * ones that are due. A click on a reminder reaches CleanNotifyService, which opens the boost.
 */
public class ServiceScheduler {
    /**
     * Channel for reminders on Android 8 and later; post creates it again before each
     * notification, which the system treats as a no-op once the channel exists.
     */
    private static final String CHANNEL_ID = "reminders";
    private static final ServiceScheduler INSTANCE = new ServiceScheduler();

    public static ServiceScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Checks the given reminder, or every reminder when it is null.
     */
    public void schedule(UsageNotification notification) {
        if (notification != null) {
            check(notification);
            return;
        }
        // Each reminder is checked on its own, so both can post in the same run.
        check(new MemoryUsageNotification());
        check(new BatteryUsageNotification());
    }

    /**
     * Posts the reminder when reminders are on (settings "isNoticeOpen" 0), it is enabled, fewer
     * than getCount were posted in the current interval window and shouldNotify holds.
     */
    private boolean check(UsageNotification notification) {
        if (PreferenceHelper.getInt("isNoticeOpen", 0) != 0 || !notification.isEnabled()) {
            return false;
        }
        Context context = AppContext.getApp();
        SharedPreferences prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // Keys are prefixed with the tag so each reminder keeps its own window; a start that was
        // never stored reads as 0.
        long windowStart = prefs.getLong(notification.getTag() + "_start", 0);
        int count = prefs.getInt(notification.getTag() + "_count", 0);
        // Rollover example: interval 3600000, stored start 1000, now 3601000 gives a difference of
        // exactly 3600000, so a new window opens at now with count 0. With start 0 the difference
        // is the whole epoch time, so the first check opens a window for any shorter interval.
        if (now - windowStart >= notification.getIntervalMillis()) {
            // A stored start above 0 means a window already ran; a non-repeating reminder then
            // never posts again.
            if (windowStart > 0 && !notification.isRepeat()) {
                return false;
            }
            windowStart = now;
            count = 0;
        }
        // With getCount 2, posts happen at count 0 and 1, and a third check in the same window
        // stops here; shouldNotify is not consulted once the quota is spent.
        if (count >= notification.getCount() || !notification.shouldNotify()) {
            return false;
        }
        // The window start and count are saved only after a post, so a reopened window that posts
        // nothing is never stored; apply writes asynchronously.
        post(context, notification);
        prefs.edit().putLong(notification.getTag() + "_start", windowStart)
                .putInt(notification.getTag() + "_count", count + 1).apply();
        return true;
    }

    private void post(Context context, UsageNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Intent click = new Intent(context, CleanNotifyService.class).setAction("phonespeedup.fast.cleanphone.pro.showclean");
        // FLAG_UPDATE_CURRENT refreshes an existing PendingIntent with the same request code;
        // FLAG_IMMUTABLE is added from Android 6 and is required for apps targeting Android 12 and
        // later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The reminder id doubles as the request code, so each reminder has its own PendingIntent;
        // auto-cancel removes the notification on tap.
        builder.setSmallIcon(R.drawable.ball_notify)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(notification.getContent())
                .setContentIntent(PendingIntent.getService(context, notification.getId(), click, flags))
                .setAutoCancel(true);
        // Tag plus id identify the notification, so a later post of the same reminder replaces the
        // earlier one instead of stacking.
        manager.notify(notification.getTag(), notification.getId(), builder.build());
    }
}
