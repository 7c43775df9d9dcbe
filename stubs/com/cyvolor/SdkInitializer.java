package com.cyvolor;

import android.content.Context;

/**
 * Stand-in for the start-up call of an unidentified third-party SDK (not served by any registry).
 * It keeps the parameters it is started with.
 */
public class SdkInitializer {
    private static InitParams params;
    private static boolean enabled;

    public static void init(Context context, InitParams initParams, boolean enable) {
        params = initParams;
        enabled = enable;
    }
}
