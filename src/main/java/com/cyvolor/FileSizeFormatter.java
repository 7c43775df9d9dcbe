package com.cyvolor;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats byte counts for display (1024 steps, dot decimals) and measures files and directory trees.
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    // e.g. 1536 gives "1.5 KB"
    public static String format(long size) {
        String[] parts = formatSize(size);
        return parts[0] + " " + parts[1];
    }

    // e.g. (4026531840, true, 2) gives "3.75 GB"
    public static String format(long size, boolean withUnit, int scale) {
        int unit = unitOf(size);
        // Locale.US keeps a dot as decimal separator; scale sets the digits after it, e.g. 0 gives
        // "4 GB" for 4026531840.
        String number = String.format(Locale.US, "%." + scale + "f", size / Math.pow(1024, unit));
        return withUnit ? number + " " + UNITS[unit] : number;
    }

    // The number (at most one decimal, always with a dot) and the unit, e.g. {"12.3", "MB"}
    public static String[] formatSize(long size) {
        int unit = unitOf(size);
        DecimalFormat df = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        // "0.#" drops a trailing zero, e.g. 1024 gives {"1", "KB"} and 1126 gives {"1.1", "KB"}.
        return new String[]{df.format(size / Math.pow(1024, unit)), UNITS[unit]};
    }

    // Camera pixels in units of 10,000, e.g. 12,000,000 pixels gives 1200 (shown as 12.0 MP)
    public static int toPixelValue(long pixels) {
        // Integer division truncates, e.g. 12,345,678 pixels gives 1234.
        return (int) (pixels / 10000);
    }

    // Bytes of a file, or of every file below a directory; 0 when the path does not exist
    public static long sizeOf(String path) {
        return sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        // A missing path is not a directory, and length() gives 0 for it.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null when the directory can't be read; such a directory counts as 0.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static int unitOf(long size) {
        int unit = 0;
        // Stops at TB, so 1024 TB shows as "1024 TB"; negative sizes stay in B.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return unit;
    }
}
