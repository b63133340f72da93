/*
 * Static wrappers over android.util.Log that use the fixed tag icebreaking, one per log level.
 */
package com.renrolin.icebreaking.util;

import android.util.Log;

/**
 * Log wrapper with the app's default tag.
 */
public class AppLogger {
    private static final String TAG = "icebreaking";

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * Same as logError: error level with the default tag.
     */
    public static void logErrorDefault(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * The only method that logs under a tag the caller supplies.
     */
    public static void logTaggedError(String tag, String msg) {
        Log.e(tag, msg);
    }
}
