/*
 * Treats status 0 or 200 as success, for numeric or string codes, while null strings fail.
 */
package com.cyneno.teach.http;

/**
 * 封装成功网络请求的返回的状态码
 */

public class SuccessUtils {
    public static boolean isSuccess(int code) {
        return (0 == code || 200 == code);
    }

    public static boolean isSuccess(String code) {
        return ("0".equals(code) || "200".equals(code));
    }
}
