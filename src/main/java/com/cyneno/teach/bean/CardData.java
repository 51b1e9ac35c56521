/*
 * Holds a status string, a message string and a list of card Data entries, each a set of bank and
 * card strings. Each accessor just reads or writes one field, with null as the starting value.
 */
package com.cyneno.teach.bean;

import java.util.List;

public class CardData {
    private String msg;
    private String status;
    private List<Data> data;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Hands back the stored list reference, so the caller shares it; null means setData was never
     * called.
     */
    public List<Data> getData() {
        return data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Unlike the other Data classes shown in this package, this one is static, so new
     * CardData.Data() works without any CardData instance.
     */
    public static class Data {
        private String bankCardType;
        private String bankCarkId;
        private String bankCarkNum;
        private String bankChildrenName;
        private String bankName;

        public String getBankCardType() {
            return bankCardType;
        }

        public String getBankCarkId() {
            return bankCarkId;
        }

        public String getBankCarkNum() {
            return bankCarkNum;
        }

        public String getBankChildrenName() {
            return bankChildrenName;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankCardType(String bankCardType) {
            this.bankCardType = bankCardType;
        }

        public void setBankCarkId(String bankCarkId) {
            this.bankCarkId = bankCarkId;
        }

        public void setBankCarkNum(String bankCarkNum) {
            this.bankCarkNum = bankCarkNum;
        }

        public void setBankChildrenName(String bankChildrenName) {
            this.bankChildrenName = bankChildrenName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }
    }
}
