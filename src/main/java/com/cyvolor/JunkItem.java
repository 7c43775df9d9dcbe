package com.cyvolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Base of every junk entry the scans list (also the ScanItem the result screens show); deletable
 * entries start selected.
 */
public abstract class JunkItem implements JunkInfo {

    protected Context context;
    // The app-cache family never sets a type, so APPCACHE is the default
    protected JunkType type = JunkType.APPCACHE;
    protected long totalSize;
    // Scales the reported size only
    protected float multiplier = 1;
    protected Bitmap iconBitmap;
    protected Drawable iconDrawable;
    /**
     * setDeletable and setSelected both write this flag, so an entry marked deletable shows as
     * selected until the user unticks it.
     */
    private boolean selected;

    public void setDeletable(boolean deletable) {
        this.selected = deletable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFactor(float factor) {
        this.multiplier = factor;
    }

    public JunkType getType() {
        return type;
    }

    /**
     * StopAppsTask calls clean off the UI thread, once for each selected entry.
     */
    public abstract void clean();

    public abstract String getName();
}
