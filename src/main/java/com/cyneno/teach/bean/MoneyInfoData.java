/*
 * Mirrors the wallet reply: status and msg, plus a data object holding the remainder, withdrawable
 * and not-yet-withdrawable amounts and whether an Alipay account and a bank card are bound.
 */
package com.cyneno.teach.bean;

/**
 * 钱包信息，金额和绑定标志都是字符串。
 */
public class MoneyInfoData {

    private Data data;
    private String msg;
    private String status;

    public Data getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Callers parse the amounts themselves and compare the bind flags as text.
     */
    public static class Data {

        private String canTakeMoney;
        private String isBindAliPay;
        private String isBindBankCard;
        private String noCanTakeMoney;
        private String remainderMoney;

        public String getCanTakeMoney() {
            return canTakeMoney;
        }

        public String getIsBindAliPay() {
            return isBindAliPay;
        }

        public String getIsBindBankCard() {
            return isBindBankCard;
        }

        public String getNoCanTakeMoney() {
            return noCanTakeMoney;
        }

        public String getRemainderMoney() {
            return remainderMoney;
        }
    }
}
