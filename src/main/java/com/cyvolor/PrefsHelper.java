/*
 * Thin aliases over PreferenceHelper that share its default prefs file. A long setter goes
 * straight to PreferenceHelper.prefs, since PreferenceHelper has no putLong.
 */
package com.cyvolor;

import android.content.Context;

/**
 * Short names over PreferenceHelper's file: get/save are getBoolean/putBoolean.
 */
public class PrefsHelper {

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceHelper.getBoolean(context, key, defValue);
    }

    public static boolean get(Context context, String key, boolean defValue) {
        return getBoolean(context, key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceHelper.putBoolean(context, key, value);
    }

    public static void save(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        // Written with apply like the other setters, and no matching getter exists in this class.
        PreferenceHelper.prefs(context).edit().putLong(key, value).apply();
    }
}
