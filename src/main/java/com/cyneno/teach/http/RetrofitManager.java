/*
 * Builds the single Retrofit service used for requests. The private constructor creates an
 * OkHttpClient with an authorization network interceptor, a logging interceptor, a 10-second
 * connect timeout and long read and write timeouts. It then builds Retrofit with a Gson converter
 * and a base URL taken from the teach.server system property, falling back to a built-in default,
 * and stores the resulting RetrofitInterface in a static field. isNetworkAvailable is a separate
 * connectivity check.
 */
package com.cyneno.teach.http;

import android.content.Context;
import android.net.ConnectivityManager;

import com.cyneno.teach.utils.LogUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

/**
 * 管理类，单例模式
 */

public class RetrofitManager {

    private static RetrofitManager instance;
    private static RetrofitInterface retrofitInterface;
    private static OkHttpClient client;

    private RetrofitManager() {
        getLogIntercepter();
        initRetrofit();
    }

    /**
     * The first call runs the constructor, which fills the static retrofitInterface, and later
     * calls return that same object.
     */
    public static RetrofitInterface getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return retrofitInterface;
    }

    private HttpLoggingInterceptor getLogIntercepter() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.i("RetrofitLog", "retrofitBack = " +  message);
            }
        });
        // BASIC logs only the request line and the response status, time and size, never headers
        // or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return loggingInterceptor;
    }

    /**
     * 初始化Retrofit
     */
    private void initRetrofit() {
        //初始化OkHttpClient
        client = new OkHttpClient.Builder()
                .addNetworkInterceptor(new AuthorizationInterceptor())
                .addInterceptor(getLogIntercepter())
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(1000L, TimeUnit.MINUTES)
                .writeTimeout(1000L, TimeUnit.MINUTES)
                .build();
        //获取retrofit的实例
        retrofitInterface = new Retrofit.Builder()
                .baseUrl(System.getProperty("teach.server", "https://m.learning.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(RetrofitInterface.class);
    }



    /**
     * 判断是是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case is
        // reported as false.
        if(cm.getActiveNetworkInfo()!=null) {
            return cm.getActiveNetworkInfo().isAvailable();
        }
        return false;
    }

}
