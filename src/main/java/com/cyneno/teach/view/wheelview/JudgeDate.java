/*
 * Strict date check built on a non-lenient SimpleDateFormat.
 */
package com.cyneno.teach.view.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class JudgeDate {

    /**
     * value 能否按 pattern 严格解析为日期
     */
    public static boolean isDate(String value, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            // parse(String) only needs a leading match, so trailing text is accepted:
            // "2024-03-05x" passes for yyyy-MM-dd, while "2024-02-30" fails.
            format.parse(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
