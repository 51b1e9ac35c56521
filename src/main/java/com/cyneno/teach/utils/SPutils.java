/*
 * Reads and writes string values in one private preferences file named teach, fetched from the
 * application context on every call.
 */
package com.cyneno.teach.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyneno.teach.AppAplication;

/**
 * SharedPreferences 存取，没有的键读出 ""。
 */
public class SPutils {

    private static SharedPreferences sp() {
        return AppAplication.getContext().getSharedPreferences("teach", Context.MODE_PRIVATE);
    }

    public static String get(String key) {
        return sp().getString(key, "");
    }

    public static void put(String key, String value) {
        // apply writes to disk asynchronously, though a get later in the same process already sees
        // the new value.
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
