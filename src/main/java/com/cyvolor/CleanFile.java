package com.cyvolor;

/**
 * A file offered for cleaning (a photo or a big file): its path, its size in bytes and whether the
 * user has selected it.
 */
public class CleanFile {

    private String path;
    private long size;
    /**
     * Starts false and only setSelected changes it; path and size are fixed by the constructor.
     */
    private boolean selected;

    public CleanFile(String path, long size) {
        this.path = path;
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
