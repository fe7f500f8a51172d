/*
 * Sends messages to android.util.Log under the fixed "aishuye" tag, except logDebug, which takes
 * its own tag. Every method passes the message through String.valueOf, so a null message is logged
 * as the text "null" instead of being handed to Log.
 */
package com.telnonia.aishuye.util;

import android.util.Log;

/**
 * Static log calls over android.util.Log, all under one tag. The short names follow Log's levels
 * (d debug, i info, a assert); log and debug write at debug level.
 */
public class LogUtils {
    private static final String TAG = "aishuye";

    private LogUtils() {
        throw new AssertionError();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void a(String msg) {
        // There is no short form for ASSERT level, so println is called with that priority.
        Log.println(Log.ASSERT, TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logException(Exception e) {
        // Passing the exception itself makes Log append its stack trace. A missing message is
        // logged as "null".
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
