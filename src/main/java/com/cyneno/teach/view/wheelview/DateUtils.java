/*
 * Formats and reformats date strings in the device's default time zone and locale. Each call
 * builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.cyneno.teach.view.wheelview;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 当前时间，yyyy-MM-dd HH:mm
     */
    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /**
     * 当前日期，yyyy-MM-dd
     */
    public static String currentMonth() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 把 yyyy-MM-dd HH:mm 形式的时间按 pattern 重新格式化；解析不了时原样返回
     */
    public static String formateStringH(String date, String pattern) {
        try {
            // Parsing is lenient, so "2024-13-01 00:00" rolls over into January 2025; with pattern
            // "MM月dd日", "2024-03-05 09:07" becomes "03月05日". An invalid pattern throws
            // IllegalArgumentException, which isn't caught here.
            return new SimpleDateFormat(pattern).format(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
