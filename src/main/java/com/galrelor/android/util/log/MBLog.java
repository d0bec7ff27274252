package com.galrelor.android.util.log;

import android.util.Log;

/**
 * Log lines of the request and model classes, written to the Android log.
 */
public final class MBLog {

    private MBLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
