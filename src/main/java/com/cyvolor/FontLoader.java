package com.cyvolor;

import android.graphics.Typeface;

/**
 * The app's two typefaces, bold and regular. getBoldFont/getRegularFont are the same as
 * getBold/getRegular.
 */
public class FontLoader {

    public static Typeface getBold() {
        // The platform's default typefaces, so no font asset is read.
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getRegular() {
        return Typeface.DEFAULT;
    }

    public static Typeface getBoldFont() {
        return getBold();
    }

    public static Typeface getRegularFont() {
        return getRegular();
    }
}
