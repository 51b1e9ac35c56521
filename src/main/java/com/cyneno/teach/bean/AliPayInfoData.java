/*
 * Carries a status string, a message string and one nested Data record linking account fields to a
 * user id. The fields are plain storage, null until set, and no accessor checks or transforms its
 * value.
 */
package com.cyneno.teach.bean;

public class AliPayInfoData {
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

    /**
     * Being a non-static inner class, Data can only be created from an AliPayInfoData instance,
     * for example info.new Data().
     */
    public class Data {
        private String aliPayAccountNumber;
        private String aliPayId;
        private String aliPayUserCode;
        private String aliPayUserName;
        /**
         * userId sits beside the account fields in the same record, so one Data object ties a
         * single user id to a single set of account values.
         */
        private String userId;

        public String getAliPayAccountNumber() {
            return aliPayAccountNumber;
        }

        public String getAliPayId() {
            return aliPayId;
        }

        public String getAliPayUserCode() {
            return aliPayUserCode;
        }

        public String getAliPayUserName() {
            return aliPayUserName;
        }

        public String getUserId() {
            return userId;
        }

        public void setAliPayAccountNumber(String aliPayAccountNumber) {
            this.aliPayAccountNumber = aliPayAccountNumber;
        }

        public void setAliPayId(String aliPayId) {
            this.aliPayId = aliPayId;
        }

        public void setAliPayUserCode(String aliPayUserCode) {
            this.aliPayUserCode = aliPayUserCode;
        }

        public void setAliPayUserName(String aliPayUserName) {
            this.aliPayUserName = aliPayUserName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
