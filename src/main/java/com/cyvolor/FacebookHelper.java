/*
 * isInstalled asks the package manager for the package, and openPage starts the package's launch
 * intent. openPage checks again on its own, so calling it alone does nothing when the app is gone.
 */
package com.cyvolor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * The drawer's Facebook item: shown only when the Facebook app is installed, and opens it.
 */
public class FacebookHelper {
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openPage(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(FACEBOOK_PACKAGE);
        if (intent == null) return;
        // Needed because the context may not be an activity, and Android refuses to start an
        // activity from a non-activity context without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
