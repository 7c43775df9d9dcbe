/*
 * Reads the running processes from ActivityManager and flattens them into ProcessInfo pairs of
 * package and pid. It also asks the system to kill one package's background processes. No files
 * are touched despite the method name.
 */
package com.cyvolor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the running app processes and stops a package's background processes.
 */
public class PackageCacheCleaner {

    // One entry per package of each running process
    public static List<ProcessInfo> getRunningProcesses(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ProcessInfo> processes = new ArrayList<>();
        // getRunningAppProcesses may return null, which leaves the list empty. A process hosting
        // two packages yields two entries with the same pid, and a package running in two
        // processes appears twice.
        List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo info : running) {
                if (info.pkgList != null) {
                    for (String pkg : info.pkgList) {
                        processes.add(new ProcessInfo(pkg, info.pid));
                    }
                }
            }
        }
        return processes;
    }

    public static void cleanCache(String packageName) {
        ActivityManager am = (ActivityManager) AppContext.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        // killBackgroundProcesses needs the KILL_BACKGROUND_PROCESSES permission and leaves
        // foreground processes running.
        am.killBackgroundProcesses(packageName);
    }
}
