/*
 * Reads fall back to defaults when the setting has no value: 125 for brightness, manual for the
 * mode. All three writers go through put, which returns silently on Android 6.0 and later when the
 * app may not write system settings, so callers cannot tell a skipped write from a done one.
 */
package com.cyvolor;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Screen brightness (0-255) and its automatic mode in the system settings. Writing needs the
 * "modify system settings" grant; without it the writes are skipped.
 */
public class BrightnessSettings {

    public static int getBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static int getAutoBrightnessMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void setBrightness(Context context, int brightness) {
        // The value is stored as given; the 0-255 range is not checked here.
        put(context, Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    public static void enableAutoBrightness(Context context) {
        put(context, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void disableAutoBrightness(Context context) {
        put(context, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    private static void put(Context context, String name, int value) {
        // canWrite exists only from API 23, so the version test must run first; older versions
        // write without this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        Settings.System.putInt(resolver, name, value);
    }
}
