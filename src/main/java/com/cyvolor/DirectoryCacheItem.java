/*
 * Collects directory or file paths into one always-deletable cache entry with a fixed label and
 * icon from resources. addPath appends a path and adds its size to totalSize at once, instead of
 * summing lazily as AppCacheItem does. getSize adds extraSize and scales by multiplier. clean
 * deletes every added path.
 */
package com.cyvolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import phonespeedup.fast.cleanphone.pro.R;

public class DirectoryCacheItem extends AppCacheItem {

    private long extraSize = 0;

    public DirectoryCacheItem(Context context) {
        super(context, null, null, null, null, 0, 0);
        // Null templates leave pathTemplates empty, and totalSize starts at 1, so an entry with no
        // paths still reports one unit before scaling.
        this.totalSize = 1;
    }

    /**
     * Synchronized together with getSize and clean, so a size read or a cleanup loop never runs
     * while a path is being added.
     */
    public synchronized void addPath(String path) {
        resolvedPaths.add(path);
        totalSize += FileSizeFormatter.sizeOf(path);
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public synchronized long getSize() {
        return (long) (multiplier * (extraSize + totalSize));
    }

    public void setExtraSize(long extraSize) {
        this.extraSize = extraSize;
    }

    @Override
    public String getLabel() {
        return this.context.getString(R.string.j9);
    }

    @Override
    public Bitmap getIconBitmap() {
        if (this.iconBitmap == null) {
            this.iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ax);
        }
        return this.iconBitmap;
    }

    @Override
    public Drawable getIconDrawable() {
        if (this.iconDrawable == null) {
            this.iconDrawable = context.getResources().getDrawable(R.mipmap.ax);
        }
        return this.iconDrawable;
    }

    @Override
    public synchronized void clean() {
        for (String path : this.resolvedPaths) {
            FileDeleter.deletePath(path);
        }

    }
}
