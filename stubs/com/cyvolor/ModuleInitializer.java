package com.cyvolor;

import android.content.Context;

/**
 * Stand-in for the start-up call of an unidentified third-party module SDK (not served by any
 * registry). It keeps the product id and channel it is started with.
 */
public class ModuleInitializer {
    private static String productId;
    private static String channel;

    public static void init(Context context, String product, String channelName) {
        productId = product;
        channel = channelName;
    }
}
