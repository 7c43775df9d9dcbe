/*
 * Groups system cache entries into one always-deletable item with a fixed label and icon from
 * resources. addEntry appends a path together with a size supplied by the caller and adds that
 * size to totalSize. getSize adds extraSize and scales by multiplier. clean does not touch the
 * recorded paths. Instead it asks PackageManager through reflection to free storage, passing
 * Long.MAX_VALUE as the requested amount.
 */
package com.cyvolor;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

public class SystemCacheItem extends AppCacheItem {

    public List<String> paths = new ArrayList<>();
    /**
     * Kept index-aligned with paths by addEntry; the sizes are taken as given, not measured.
     */
    public List<Long> sizes = new ArrayList<>();
    private long extraSize = 0;
    public SystemCacheItem(Context context) {
        super(context, null, null, null, null, 0 , 0);
        // Starts at 1, so an empty item still reports one unit before scaling.
        totalSize = 1;
    }

    public synchronized void addEntry(String path, long size) {
        paths.add(path);
        sizes.add(size);
        totalSize += size;
    }

    @Override
    public String getLabel() {
        return this.context.getString(R.string.j9);
    }

    @Override
    public Bitmap getIconBitmap() {
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ax);
        }
        return iconBitmap;
    }

    @Override
    public Drawable getIconDrawable() {
        if (iconDrawable == null) {
            iconDrawable = context.getResources().getDrawable(R.mipmap.ax);
        }
        return iconDrawable;
    }

    @Override
    public synchronized long getSize() {
        return (long) (multiplier * (extraSize + totalSize));
    }

    public void setExtraSize(long extraSize) {
        this.extraSize = extraSize;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public void clean() {
        PackageManager pm = context.getPackageManager();
        Method freeStorageAndNotify = null;
        try {
            // getMethod searches the runtime PackageManager class for a public method taking a
            // long and an IPackageDataObserver. If none exists, the exception is caught below.
            freeStorageAndNotify = pm.getClass().getMethod("freeStorageAndNotify",
                    Long.TYPE, IPackageDataObserver.class);

            // Call the hidden method through reflection
            freeStorageAndNotify.invoke(pm, Long.MAX_VALUE,
                    new IPackageDataObserver.Stub() {
                        // The callback is empty, so clean returns without waiting for or checking
                        // the outcome.
                        @Override
                        public void onRemoveCompleted(String packageName, boolean succeeded) {

                        }
                    });

        } catch (Exception x) {
            // Failures are only printed; clean reports nothing to its caller.
            x.printStackTrace();
        }

    }
}
