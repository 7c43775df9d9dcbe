package com.cyvolor;

/**
 * The kinds of cleaning the main screen offers and the result page reports.
 */
public enum CleanType {
    /**
     * Reordering the constants changes their ordinal() and compareTo results.
     */
    PHONE_BOOST, JUNK, POWER_BOOST, BATTERY
}
