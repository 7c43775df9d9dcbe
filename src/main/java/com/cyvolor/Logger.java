/*
 * Writes to logcat under one tag. Debug output, and info(String, Object), are emitted only while
 * AppContext.debugMode is true, which stays false until AppContext.onCreate reads the preference.
 */
package com.cyvolor;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Logger {

    private static final String TAG = "accelerare";

    public static void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(Object msg) {
        // A single argument resolves to this overload; two or more arguments go to
        // debug(Object...).
        if (AppContext.debugMode) Log.d(TAG, String.valueOf(msg));
    }

    public static void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable e) {
        Log.e(TAG, msg + "\n" + stackTraceToString(e));
    }

    public static void debug(Object... msg) {
        if (AppContext.debugMode) {
            StringBuilder sb = new StringBuilder();
            // Each argument is followed by a space, so the line ends with one.
            for (Object obj : msg) sb.append(String.valueOf(obj)).append(" ");
            Log.d(TAG, sb.toString());
        }
    }

    public static void info(String msg, Object obj) {
        // Unlike the other info methods, this one is silent when debug mode is off.
        if (AppContext.debugMode) Log.i(TAG, msg + " " + obj);
    }

    /**
     * Always logs, joining the arguments like debug(Object...).
     */
    public static void info(Object... msg) {
        StringBuilder sb = new StringBuilder();
        for (Object obj : msg) sb.append(String.valueOf(obj)).append(" ");
        Log.i(TAG, sb.toString());
    }

    private static String stackTraceToString(Throwable e) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

}
