/*
 * Turns a parameter map into a JSON request body with a UTF-8 JSON content type.
 */
package com.cyneno.teach.http;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 把参数表转成 JSON 请求体。
 */
public class PostBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody toBody(Map<String, ?> map) {
        // Gson's default settings leave out map entries whose value is null.
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
