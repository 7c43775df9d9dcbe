package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly's crash reporter (com.tencent.bugly:crashreport). The real SDK sends reports to
 * its own server, which this host can't and mustn't reach, so here reports go to the log only.
 */
public class CrashReport {

    private static final String TAG = "CrashReport";
    private static String appId;

    public static void initCrashReport(Context context, String id, boolean isDebug) {
        appId = id;
        Log.i(TAG, "crash reports kept in the log for app " + id);
    }

    public static void postCatchedException(Throwable e) {
        Log.e(TAG, "caught exception (app " + appId + ")", e);
    }
}
