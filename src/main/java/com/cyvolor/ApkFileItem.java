/*
 * Represents one APK file on storage as a junk entry of type OBSOLUTEAPK. The constructor records
 * the label, path and flags, and it reads the file size once through FileSizeFormatter.sizeOf.
 * getSize scales that stored size by multiplier, which the constructor sets to 1. The icon is read
 * lazily from the archive itself through PackageManager and then cached. clean removes whatever is
 * at apkPath through FileDeleter.deletePath.
 */
package com.cyvolor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;

public class ApkFileItem extends JunkItem {

    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

    public String label;
    public String apkPath;
    boolean deletable = true;

    boolean installed = false;

    public ApkFileItem(Context context, String label, String path, boolean deletable, boolean installed) {
        type = JunkType.OBSOLUTEAPK;
        this.context = context;
        this.label = label;
        this.apkPath = path;
        this.deletable = deletable;
        this.installed = installed;
        // A null or empty path skips the size lookup, so totalSize keeps the value it already had.
        if (!TextUtils.isEmpty(path))
            this.totalSize = FileSizeFormatter.sizeOf(path);

        // Copies the deletable argument into the base-class flag, because isDeletable simply
        // returns that field.
        this.setDeletable(isDeletable());
        this.multiplier = 1;

    }


    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * Never builds a bitmap itself: both branches return the cached field, so the result stays
     * null unless iconBitmap is assigned from outside.
     */
    @Override
    public Bitmap getIconBitmap() {
        if (this.iconBitmap != null) {
            return this.iconBitmap;
        }
        return this.iconBitmap;
    }

    @Override
    public Drawable getIconDrawable() {
        if (this.iconDrawable != null) {
            return this.iconDrawable;
        }
        PackageManager pm = context.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        // If the archive cannot be parsed, nothing is cached and the next call tries the lookup
        // again.
        if (archiveInfo != null) {
            ApplicationInfo appInfo = archiveInfo.applicationInfo;
            // Pointing both source fields at the APK lets getApplicationIcon load the icon from
            // the file itself rather than from an installed package.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            this.iconDrawable = pm.getApplicationIcon(appInfo);
        }
        return this.iconDrawable;
    }

    @Override
    public boolean isDeletable() {
        return deletable;
    }

    @Override
    public long getSize() {
        return (long)(multiplier * this.totalSize);
    }

    @Override
    public void clean() {
        FileDeleter.deletePath(apkPath);
    }

    @Override
    public String getName() {
        return apkPath;
    }

    public boolean isInstalled() {
        return this.installed;
    }
}
