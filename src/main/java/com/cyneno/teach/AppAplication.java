/*
 * Keeps the running Application instance and its application Context in static fields so code
 * without a Context can reach them. Both are null until onCreate has run.
 */
package com.cyneno.teach;

import android.app.Application;
import android.content.Context;

import com.cyneno.teach.utils.AppManager;

/**
 * 应用入口：保存实例和应用 Context，供静态工具类使用。
 */
public class AppAplication extends Application {

    private static AppAplication instance;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The application Context lives as long as the process, so holding it in a static field
        // does not keep any Activity alive.
        context = getApplicationContext();
    }

    public static AppAplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 关闭所有页面
     */
    public void exit1() {
        AppManager.getAppManager().AppExit(this);
    }
}
