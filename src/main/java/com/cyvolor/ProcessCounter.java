/*
 * Counts the running-process entries whose package differs from this app's package name.
 */
package com.cyvolor;

import android.content.Context;

/**
 * Counts the running apps other than this one.
 */
public class ProcessCounter {

    public static int getRunningProcessCount() {
        Context context = AppContext.getApp();
        int count = 0;
        // Entries are one per package per process, so a package running in two processes counts
        // twice.
        for (ProcessInfo info : PackageCacheCleaner.getRunningProcesses(context)) {
            if (!context.getPackageName().equals(info.getPackageName())) {
                count++;
            }
        }
        return count;
    }
}
