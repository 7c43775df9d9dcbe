/*
 * Builds each package-name set on its first call and caches it in a static field for the rest of
 * the process. Both getters are synchronized, so first calls from two threads build each set only
 * once.
 */
package com.cyvolor;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Packages the boost scans leave alone: never shown (core system and home screens), or system apps
 * (listed but not cleaned).
 */
public class ProcessFilter {

    private static Set<String> noShowSet;
    private static Set<String> systemProcessSet;

    public static synchronized Set<String> getNoShowSet() {
        if (noShowSet == null) {
            // The set holds four fixed core names plus every package answering the HOME intent,
            // which means each installed launcher. A launcher installed later is not added,
            // because the set is never rebuilt.
            noShowSet = new HashSet<>(Arrays.asList("android", "system", "com.android.systemui", "com.android.phone"));
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            for (ResolveInfo info : AppContext.getApp().getPackageManager().queryIntentActivities(home, 0)) {
                noShowSet.add(info.activityInfo.packageName);
            }
        }
        return noShowSet;
    }

    public static synchronized Set<String> getSystemProcessSet() {
        if (systemProcessSet == null) {
            systemProcessSet = new HashSet<>();
            PackageManager pm = AppContext.getApp().getPackageManager();
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                // FLAG_SYSTEM marks apps installed on the system image. This set is also built
                // once and never refreshed.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemProcessSet.add(info.packageName);
                }
            }
        }
        return systemProcessSet;
    }
}
