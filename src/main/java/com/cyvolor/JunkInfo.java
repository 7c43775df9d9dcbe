package com.cyvolor;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * All required information of a junk to display in list
 */
public interface JunkInfo {

    public String getLabel();

    public Bitmap getIconBitmap();

    public Drawable getIconDrawable();

    public boolean isDeletable();

    public long getSize();

}
