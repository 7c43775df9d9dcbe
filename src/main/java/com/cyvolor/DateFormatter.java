package com.cyvolor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats dates for use as preference keys.
 */
public class DateFormatter {

    /**
     * The day of the given time, e.g. "20240131".
     */
    public static String formatDay(long millis) {
        // Locale.US keeps the digits ASCII so keys match in any UI language; the day follows the
        // default time zone.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(millis));
    }
}
