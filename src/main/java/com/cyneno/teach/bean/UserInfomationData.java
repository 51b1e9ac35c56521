/*
 * Holds a user's profile record: the outer object carries status and msg text and one Data payload
 * of ten string fields. Values pass from setter to getter unchanged; nothing validates phone, sex
 * or other formats. Data is an inner class created through an enclosing UserInfomationData
 * instance.
 */
package com.cyneno.teach.bean;

public class UserInfomationData {

    /**
     * null until setData is called; getData().getUserId() on a fresh object throws
     * NullPointerException.
     */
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
         * userCity and userAddress are stored separately; nothing joins them or checks them
         * against each other.
         */
        private String userCity;
        private String userHeadPic;
        private String userPhone;
        private String userId;
        private String userNickName;
        private String userInviteCode;
        private String userAddress;
        private String userRealName;
        /**
         * userSex is free text; no code here maps its values to meanings.
         */
        private String userSex;
        private String userSign;

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserCity() {
            return userCity;
        }

        public String getUserHeadPic() {
            return userHeadPic;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserInviteCode() {
            return userInviteCode;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserSign() {
            return userSign;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserHeadPic(String userHeadPic) {
            this.userHeadPic = userHeadPic;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserInviteCode(String userInviteCode) {
            this.userInviteCode = userInviteCode;
        }

        public void setUserNickName(String userNickName) {
            this.userNickName = userNickName;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserRealName(String userRealName) {
            this.userRealName = userRealName;
        }

        public void setUserSex(String userSex) {
            this.userSex = userSex;
        }

        public void setUserSign(String userSign) {
            this.userSign = userSign;
        }
    }
}
