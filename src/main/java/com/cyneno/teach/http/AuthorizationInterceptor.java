/*
 * OkHttp interceptor that reads the saved token on every request, so a new login or logout takes
 * effect on the next call without rebuilding the client.
 */
package com.cyneno.teach.http;

import com.cyneno.teach.utils.Ckey;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 有保存的 token 时把它作为 Authorization 请求头加上，然后继续请求。
 */
public class AuthorizationInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = SPutils.get(Ckey.TOKEN);
        if (!StringUtils.isEmpty(token)) {
            // header() replaces any Authorization value already on the request, and the token is
            // sent exactly as stored, with no scheme prefix added.
            request = request.newBuilder().header("Authorization", token).build();
        }
        return chain.proceed(request);
    }
}
