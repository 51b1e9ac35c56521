/*
 * Mirrors a follow-toggle reply: status and msg at the top level and the new follow state inside
 * data.
 */
package com.cyneno.teach.bean;

/**
 * 关注 / 取消关注的返回，data.careStatus 为 "1" 表示现在已关注。
 */
public class CareDataBean {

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

    public static class Data {

        private String careStatus;

        public String getCareStatus() {
            return careStatus;
        }
    }
}
