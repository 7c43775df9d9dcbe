package com.cyvolor;

/**
 * The categories of junk an item can belong to.
 */
public enum JunkType {

    /**
     * Application cache
     */
    APPCACHE,

    /**
     * APK files
     */
    OBSOLUTEAPK,

    /**
     * Advertisement cache
     */
    ADCACHE,

    /**
     * Residual files
     */
    RESIDUALJUNK,

    MEMORYJUNK
}
