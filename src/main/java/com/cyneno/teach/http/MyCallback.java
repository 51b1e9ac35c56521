/*
 * Turns Retrofit's two callbacks into the single-argument onResponse and onFailure that subclasses
 * implement.
 */
package com.cyneno.teach.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit 回调：2xx 且解析出内容的回复交给 onResponse(T)；网络错误、无法解析的回复和非 2xx
 * 回复交给 onFailure(ErrorBean)，msg 说明失败原因。
 */
public abstract class MyCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        // A 2xx reply with a null body, such as HTTP 204, counts as a failure.
        if (response.isSuccessful() && body != null) {
            onResponse(body);
        } else {
            ErrorBean error = new ErrorBean();
            // E.g. a 404 gives "HTTP 404 " followed by the status message, and an empty 204 gives
            // "HTTP 204 无返回内容".
            error.setMsg(response.isSuccessful() ? "HTTP " + response.code() + " 无返回内容"
                    : "HTTP " + response.code() + " " + response.message());
            onFailure(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ErrorBean error = new ErrorBean();
        // The throwable's toString, its class name and message, becomes msg; status and data stay
        // null.
        error.setMsg(t.toString());
        onFailure(error);
    }

    public abstract void onResponse(T body);

    public abstract void onFailure(ErrorBean error);
}
