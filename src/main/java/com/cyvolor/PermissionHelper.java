package com.cyvolor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to this app's store listing: to rate it, or to install a newer version.
 */
public class PermissionHelper {

    // Opens the listing in the store app.
    public static void openAppStore(Context context) {
        // The market scheme needs a store app; with none installed, startActivity throws
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets a non-Activity context start the listing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    // Asks the user to update to the newer version through the store.
    public static void request(Activity activity) {
        // Only opens the store listing; the activity serves as the Context.
        openAppStore(activity);
    }
}
