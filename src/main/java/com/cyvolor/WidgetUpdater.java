package com.cyvolor;

import android.app.NotificationManager;
import android.content.Context;

import net.BackgroundService;

/**
 * Refreshes the resident notification bar (RAM use, running apps) when it is switched on.
 */
public class WidgetUpdater {

    public static void update(Context context) {
        if (BackgroundService.isNotificationBarOn(context)) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Uses the same id as the foreground notification, so the bar is replaced in place
            // rather than added again.
            manager.notify(BackgroundService.BAR_ID, BackgroundService.buildNotificationBar(context));
        }
    }
}
