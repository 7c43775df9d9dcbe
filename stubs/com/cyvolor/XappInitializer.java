package com.cyvolor;

import android.app.Application;

/**
 * Stand-in for the "Xapp" SDK start-up hook (unidentified third-party SDK, not served by any
 * registry). It keeps the application and the entry activity it is given.
 */
public class XappInitializer {
    private static Application application;
    private static Class<?> entryActivity;

    public static void init(Application app, Class<?> entry) {
        application = app;
        entryActivity = entry;
    }
}
