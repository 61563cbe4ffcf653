/*
 * Thin wrappers over android.util.Log: each method logs at its own level (error, info, debug,
 * warning) under the one TAG, so all app output can be filtered by that tag.
 */
package com.zaldavik.utils;

import android.util.Log;

/**
 * App log with one tag; null messages are printed as "null".
 */
public class LogUtils {

    private static final String TAG = "zaldavik";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
