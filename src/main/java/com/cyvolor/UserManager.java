package com.cyvolor;

import android.content.pm.PackageManager;

/**
 * The app's update state: a newer version is known when the stored "latest_version_code" is above
 * the installed version code.
 */
public class UserManager {

    private static UserManager instance;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public boolean hasNewVersion() {
        try {
            int installed = AppContext.getApp().getPackageManager()
                    .getPackageInfo(AppContext.getApp().getPackageName(), 0).versionCode;
            // The default of 0 means no newer version until latest_version_code has been stored.
            return PreferenceHelper.getInt("latest_version_code", 0) > installed;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
