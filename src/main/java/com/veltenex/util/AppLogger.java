/*
 * Static wrappers around android.util.Log that write under one fixed tag.
 */
package com.veltenex.util;

import android.util.Log;

public final class AppLogger {
    private static final String TAG = "zalsabex";

    private AppLogger() {
    }

    public static void d(String format, Object... args) {
        // Formats with String.format first, so a bad format throws before anything is logged.
        Log.d(TAG, String.format(format, args));
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void exception(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
