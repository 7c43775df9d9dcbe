/*
 * Represents a running app, identified by package name, as a memory junk entry of type MEMORYJUNK.
 * Icons are looked up lazily from the installed package through PackageManager and cached; a
 * package that is not installed leaves them null. getSize scales the public size field, which
 * starts at 0. clean hands the package name to PackageCacheCleaner.cleanCache.
 */
package com.cyvolor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class MemoryJunkItem extends JunkItem {

    public String label;
    public String packageName;
    public int size = 0;
    public MemoryJunkItem(Context context, String label, String packageName) {
        type = JunkType.MEMORYJUNK;
        this.context = context;
        this.label = label;
        this.packageName = packageName;
        this.multiplier = 1;
        this.setDeletable(isDeletable());
    }

    @Override
    public String getLabel() {

        return label;
    }

    @Override
    public Bitmap getIconBitmap() {
        if (this.iconBitmap != null) {
            return this.iconBitmap;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // A failed lookup is swallowed and leaves iconBitmap null, so the next call tries
            // again.
            iconBitmap = DrawableUtils.drawableToBitmap(pm.getApplicationIcon(pm.getApplicationInfo(packageName, 0)));
        } catch (PackageManager.NameNotFoundException e) {

        }
        return iconBitmap;
    }

    @Override
    public Drawable getIconDrawable() {
        if (this.iconDrawable != null) {
            return this.iconDrawable;
        }
        ApplicationInfo ai = null;
        PackageManager pm = null;
        try {
            pm = context.getPackageManager();
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }

        // ai is non-null only after a successful lookup, which also means pm was obtained.
        if (ai != null) {
            this.iconDrawable = pm.getApplicationIcon(ai);
        }
        return iconDrawable;
    }

    @Override
    public boolean isDeletable() {

        return true;
    }

    @Override
    public long getSize() {
        return (long)(multiplier *size);
    }

    @Override
    public void clean() {
        PackageCacheCleaner.cleanCache(packageName);
    }

    @Override
    public String getName() {
        return getLabel();
    }
}
