/*
 * Keeps the running Application in a static field for code that has no Context, and loads the
 * debug flag from preferences when the process starts.
 */
package com.cyvolor;

import android.annotation.SuppressLint;
import android.app.Application;

public class AppContext extends Application {

    public static boolean debugMode = false;

    @SuppressLint("StaticFieldLeak")
    private static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        debugMode = PreferenceHelper.getBoolean("debug_mode_enabled", false);
    }

    public static Application getApp() {
        return app;
    }

}
