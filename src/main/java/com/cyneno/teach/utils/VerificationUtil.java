/*
 * matches needs the whole string to fit, so spaces or a +86 prefix fail.
 */
package com.cyneno.teach.utils;

public class VerificationUtil {

    /**
     * 11 位大陆手机号：1[3-9] 开头
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
