package com.dtk.lib_base.log;

import android.util.Log;

/**
 * The app's log, on android's Log under one tag.
 */
public class AppLogger {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logDebug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
