package com.cyvolor;

import android.content.Context;

/**
 * Stand-in for an app start-up hook whose body the app does not hold; its callers
 * (AdSdkInitializer.initCore, MainPagePresenter) expect no result. It keeps the application
 * context.
 */
public class AppInitializer {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
