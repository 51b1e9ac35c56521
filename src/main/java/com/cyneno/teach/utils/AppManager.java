/*
 * Keeps a process-wide list of open activities so that all of them can be finished at once.
 * getAppManager lazily creates the one instance; screens join with addActivity and leave through
 * finishActivity, and AppExit finishes every listed screen and empties the list.
 */
package com.cyneno.teach.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面栈管理
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Insertion order is kept and the same activity can be added twice; remove drops only the
     * first match.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 移出栈并结束该页面（已在结束中的不再 finish）
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束所有页面
     */
    public void AppExit(Context context) {
        // Iterates over a copy, so removals from activityStack during the loop can't disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
