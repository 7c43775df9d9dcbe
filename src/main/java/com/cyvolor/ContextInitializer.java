package com.cyvolor;

import android.content.Context;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.ViewCompat;

import java.util.Locale;

/**
 * Keeps the application context for helpers that are handed none, and tells whether the UI
 * language is written right to left.
 */
public class ContextInitializer {

    private static Context appContext;

    public static void init(Context context) {
        // Only the application context is kept, so this static field holds on to no Activity.
        appContext = context.getApplicationContext();
    }

    /**
     * A null context (e.g. a detached fragment's) falls back to the one given to init.
     */
    public static boolean isRtl(Context context) {
        // With a null context this needs init to have run first, or ctx is null here.
        Context ctx = context != null ? context : appContext;
        Locale locale = ctx.getResources().getConfiguration().locale;
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }
}
