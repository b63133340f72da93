package com.renrolin.icebreaking.util.crash;

import android.util.Log;

/**
 * Records handled errors; no crash-reporting service is linked, so they go to the log.
 */
public class CrashReporter {

    public static void report(Throwable throwable) {
        Log.e("CrashReporter", "reported error", throwable);
    }
}
