/*
 * Holds an account balance and withdrawal-limit record: the outer object carries status and msg
 * text plus one Data payload whose ten values are all strings. Setters store and getters return
 * values unchanged, so no amount is parsed and no limit is enforced here. Data is an inner class,
 * created through an enclosing TmoneyInfoData instance.
 */
package com.cyneno.teach.bean;

public class TmoneyInfoData {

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

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public class Data {

        /**
         * Amounts are strings; nothing here relates canTakeMoney, noCanTakeMoney and
         * remainderMoney, so a caller that needs them to add up must parse and check them itself.
         */
        private String canTakeMoney;
        /**
         * The bind values are strings, not booleans, so which values mean bound is decided by
         * callers.
         */
        private String isBindAliPay;
        private String isBindBankCard;
        private String remainderMoney;
        private String noCanTakeMoney;
        /**
         * The free-period begin and end times are independent strings; no order or format between
         * them is checked.
         */
        private String withdrawCashFreeBeginTime;
        private String withdrawCashFreeEndTime;
        /**
         * Min and max are independent strings and nothing ensures min does not exceed max. They
         * must be parsed before comparing: as text, "9".compareTo("10") is positive, so a plain
         * string comparison would rank 9 above 10.
         */
        private String withdrawCashMin;
        private String withdrawCashMax;
        private String withdrawCashPoundage;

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

        public String getWithdrawCashFreeBeginTime() {
            return withdrawCashFreeBeginTime;
        }

        public String getWithdrawCashFreeEndTime() {
            return withdrawCashFreeEndTime;
        }

        public String getWithdrawCashMax() {
            return withdrawCashMax;
        }

        public String getWithdrawCashMin() {
            return withdrawCashMin;
        }

        public String getWithdrawCashPoundage() {
            return withdrawCashPoundage;
        }

        public void setCanTakeMoney(String canTakeMoney) {
            this.canTakeMoney = canTakeMoney;
        }

        public void setIsBindAliPay(String isBindAliPay) {
            this.isBindAliPay = isBindAliPay;
        }

        public void setIsBindBankCard(String isBindBankCard) {
            this.isBindBankCard = isBindBankCard;
        }

        public void setNoCanTakeMoney(String noCanTakeMoney) {
            this.noCanTakeMoney = noCanTakeMoney;
        }

        public void setRemainderMoney(String remainderMoney) {
            this.remainderMoney = remainderMoney;
        }

        public void setWithdrawCashFreeBeginTime(String withdrawCashFreeBeginTime) {
            this.withdrawCashFreeBeginTime = withdrawCashFreeBeginTime;
        }

        public void setWithdrawCashFreeEndTime(String withdrawCashFreeEndTime) {
            this.withdrawCashFreeEndTime = withdrawCashFreeEndTime;
        }

        public void setWithdrawCashMin(String withdrawCashMin) {
            this.withdrawCashMin = withdrawCashMin;
        }

        public void setWithdrawCashMax(String withdrawCashMax) {
            this.withdrawCashMax = withdrawCashMax;
        }

        public void setWithdrawCashPoundage(String withdrawCashPoundage) {
            this.withdrawCashPoundage = withdrawCashPoundage;
        }
    }
}
