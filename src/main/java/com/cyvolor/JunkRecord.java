package com.cyvolor;

/**
 * Memory freed per app, summed over boosts (table junk_record, one row per package).
 */
public class JunkRecord {

    private String packageName;
    /**
     * Summed over every boost for packageName, not the share of a single boost.
     */
    private long size;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
