package com.common;

import android.content.Context;

import com.cyvolor.PrefsHelper;

/**
 * Decides when the main screen shows the rating dialog: once, after the user has cleaned
 * something (CleanResultActivity stores "had_cleaned").
 */
public class RatingHelper {

    public static boolean shouldShow(Context context) {
        if (!PrefsHelper.getBoolean(context, "had_cleaned", false)
                || PrefsHelper.getBoolean(context, "rating_shown", false)) {
            return false;
        }
        // The flag is stored by the check itself, so true comes back at most once, even if the
        // caller never displays the dialog.
        PrefsHelper.putBoolean(context, "rating_shown", true);
        return true;
    }
}
