/*
 * Holds a reply's status, msg and data as strings; only msg has a setter, which MyCallback uses to
 * fill in its failure text.
 */
package com.cyneno.teach.http;

/**
 * 通用返回：status、msg，data 为字符串（用户 id、上传图片地址或支付宝订单信息）。
 * MyCallback 也用它把失败原因交给 onFailure。
 */
public class ErrorBean {

    private String data;
    private String msg;
    private String status;

    public String getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
