package com.lanrozo.shoppingguide.util.common;

import android.util.Log;

/**
 * Debug and error logging under one tag. The util.log and util.tool LogUtil imports point here.
 */
public class LogUtil {

    private static final String TAG = "shoppingguide";

    /**
     * d and debug go through log, and error through e, so every message lands under the
     * "shoppingguide" tag. The tests look for messages there.
     */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void error(String msg) {
        e(msg);
    }
}
