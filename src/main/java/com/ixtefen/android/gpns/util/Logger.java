/*
 * Thin wrapper over android.util.Log with the tag "gpns": log writes debug, info writes info, and
 * logException writes an error with the stack trace.
 */
package com.ixtefen.android.gpns.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "gpns";

    private Logger() {
    }

    public static void init() {
        Log.i(TAG, "push service log started");
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
