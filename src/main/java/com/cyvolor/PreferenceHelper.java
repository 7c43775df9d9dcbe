/*
 * Wraps the default SharedPreferences file with typed getters and setters. Every call reaches the
 * file through prefs. The context-free overloads pass AppContext.getApp() into the same path, so
 * both forms read and write one file.
 */
package com.cyvolor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default SharedPreferences. The forms without a Context use
 * AppContext.getApp(); PrefsHelper works on the same file.
 */
public class PreferenceHelper {

    static SharedPreferences prefs(Context context) {
        // getApplicationContext means any Context a caller passes, such as an activity, resolves
        // to the same default file.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getBoolean(AppContext.getApp(), key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns before the disk write finishes, but reads in this process see the new
        // value at once.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(AppContext.getApp(), key, value);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getInt(AppContext.getApp(), key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void putInt(String key, int value) {
        putInt(AppContext.getApp(), key, value);
    }

    /**
     * Strings have only a context-free getter and no setter here. An unset key yields defValue.
     */
    public static String getString(String key, String defValue) {
        return prefs(AppContext.getApp()).getString(key, defValue);
    }
}
