/*
 * Emptiness check in which whitespace counts as content: " " is not empty.
 */
package com.cyneno.teach.utils;

public class StringUtils {

    /**
     * null 和 "" 都算空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
