/*
 * A plain mutable holder with no logic: its fields stay null or 0 until their setters run, and
 * nothing ties the path to the package name.
 */
package com.cyvolor;

/**
 * A path cleaned by the junk clean and when (table cache_record).
 */
public class CacheRecord {

    private String packageName;
    private String path;
    private long time;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
