/*
 * Validates 18-character mainland resident ID numbers in three steps: the character pattern, the
 * birth date, then the check character. The first step that fails returns false.
 */
package com.cyneno.teach.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IdentityUtils {

    /**
     * One weight per each of the first 17 digits; the weighted sum modulo 11 picks the expected
     * check character from CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * 18 位居民身份证号：17 位数字、有效且不晚于今天的出生日期（第 7-14 位）、ISO 7064 MOD 11-2 校验码（可为 X）
     */
    public static boolean checkIDCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects impossible dates such as 19900230 instead of rolling them over
        // into March.
        format.setLenient(false);
        try {
            Date birthday = format.parse(idCard.substring(6, 14));
            // A birth date later than the current moment is refused.
            if (birthday.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 174 gives 174 % 11 = 9, so the last character must be
        // CHECK_CODES.charAt(9), which is '3'; a lowercase x is upper-cased before comparing.
        return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
