package com.cyvolor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts a service the way the running Android version allows: as a foreground service on
 * Android 8 and later, as a plain started service before.
 */
public class ServiceLauncher {

    public static void launch(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon after, as
            // BackgroundService does in onStartCommand.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
