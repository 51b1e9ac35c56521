/*
 * Mirrors the login reply: a status string, plus data holding the userId of the account that
 * signed in.
 */
package com.cyneno.teach.bean;

/**
 * 登录返回
 */
public class LiginData {

    private Data data;
    private String msg;
    private String status;

    public Data getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public static class Data {

        private String userId;

        public String getUserId() {
            return userId;
        }
    }
}
