/*
 * Thin wrappers over android.util.Log: e and d use the fixed tag "teach", while i takes the
 * caller's tag.
 */
package com.cyneno.teach.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "teach";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
