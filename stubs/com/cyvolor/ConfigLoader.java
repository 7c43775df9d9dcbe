package com.cyvolor;

import android.content.Context;

/**
 * Stand-in for the config loader of an unidentified third-party module SDK (not served by any
 * registry). It has no remote config to fetch here: with a usable context the load succeeds, and
 * the callback hears the result.
 */
public class ConfigLoader {

    public interface ConfigLoadCallback {
        void onSuccess();

        void onFailed();
    }

    private static boolean loaded;

    public static void load(Context context, ConfigLoadCallback callback) {
        loaded = context != null;
        if (loaded) {
            callback.onSuccess();
        } else {
            callback.onFailed();
        }
    }
}
