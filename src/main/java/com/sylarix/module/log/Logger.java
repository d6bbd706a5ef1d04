package com.sylarix.module.log;

import android.util.Log;

/**
 * The app's one logger; writes to the Android log.
 */
public class Logger {
    private static final String TAG = "Sylarix";

    private Logger() {
    }

    /**
     * Logs any object at debug level under the default tag.
     */
    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
