/*
 * Represents files left behind by an app as an always-deletable RESIDUALJUNK entry for one path.
 * Its size is read from that path on the first getSize call and cached until invalidateSize. clean
 * deletes the path and prunes records older than one day. It then stores one CacheRecord for each
 * entry in paths, pairing that entry as the package name with the deleted path.
 */
package com.cyvolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import phonespeedup.fast.cleanphone.pro.R;

public class ResidualJunkItem extends JunkItem {

    public List<String> paths = new ArrayList<>();

    public String label;
    public String path;
    boolean sizeComputed = false;

    public ResidualJunkItem(Context context, String packageName, String label, String path) {
        type = JunkType.RESIDUALJUNK;
        this.context = context;

        // Despite its name, this list holds package names: the constructor stores packageName
        // here, and clean writes each entry as a record's package name.
        this.paths.add(packageName);
        this.label = label;
        this.path = path;
        this.setDeletable(isDeletable());
    }

    @Override
    public Bitmap getIconBitmap() {

        // Nothing is cached here, so each call decodes the resource again.
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.ia);
    }

    @Override
    public Drawable getIconDrawable() {

        return context.getResources().getDrawable(R.drawable.ia);

    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isDeletable() {
        return true;
    }

    @Override
    public long getSize() {

        // An empty path skips the lookup but still marks the size as computed, so totalSize keeps
        // its previous value until invalidateSize.
        if (!sizeComputed) {
            if (!TextUtils.isEmpty(path)) {
                totalSize = FileSizeFormatter.sizeOf(path);
            }
            sizeComputed = true;
        }

        return (long)(multiplier * totalSize);
    }


    public void invalidateSize() {
        sizeComputed = false;
    }

    @Override
    public void clean() {
        // The deletion result is ignored, so the records are written whether or not the path was
        // removed.
        FileDeleter.deletePath(this.path);

        List<CacheRecord> recordList = new ArrayList<>();
        for (String pkg : paths) {
            CacheRecord cacheRecord = new CacheRecord();
            cacheRecord.setPath(path);
            cacheRecord.setTime(System.currentTimeMillis());
            cacheRecord.setPackageName(pkg);
            recordList.add(cacheRecord);

        }

        // The cutoff is 86,400,000 ms, one day, before now.
        Long conditionTime = System.currentTimeMillis() - 24 * 60 * 60 * 1000;
        JunkDatabase.getInstance().cacheRecordDao().deleteOlderThan(conditionTime);
        JunkDatabase.getInstance().cacheRecordDao().insertAll(recordList);
    }

    @Override
    public String getName() {
        return path;
    }
}
