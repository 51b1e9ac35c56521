/*
 * Validates a bank card number of 15 to 19 characters by recomputing its last Luhn check digit
 * from the preceding digits and comparing the two.
 */
package com.cyneno.teach.utils;

/**
 * 银行卡校验工具
 */
public class CheckBankCard {

    /**
     * 校验银行卡卡号是否正确
     * @param bankCard  银行卡
     */
    public static boolean checkBankCard(String bankCard) {
        if (bankCard.length() < 15) {
            return false;
        }
        if (bankCard.length() > 19) {
            return false;
        }
        // Drops the last character and recomputes it from the rest; 'N' means the rest contained a
        // non-digit.
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据,返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost digit, so doubling starts there; for 7992739871 the sum is
        // 67, giving check digit 3.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Replaces a doubled digit by its digit sum, e.g. 16 becomes 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}
