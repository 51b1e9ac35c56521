/*
 * Empties the app's internal and external cache directories while leaving both directories in
 * place.
 */
package com.cyneno.teach.utils;

import android.content.Context;

import java.io.File;

public class DataCleanUtil {

    /**
     * 清空内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // A null directory, such as an unavailable external cache, or one listFiles can't read
        // makes the method return at once.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Subdirectories are emptied first because File.delete removes a directory only
                // when it is empty.
                deleteContents(child);
            }
            child.delete();
        }
    }
}
