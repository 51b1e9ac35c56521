/*
 * Shows toasts and reads resources, colors and screen width, all through AppAplication's context,
 * so callers need no Activity.
 */
package com.cyneno.teach.utils;

import android.content.res.Resources;
import android.widget.Toast;

import com.cyneno.teach.AppAplication;

/**
 * 通过应用 Context 的界面工具
 */
public class UIUtils {

    public static void showToast(String text) {
        Toast.makeText(AppAplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static Resources getResources() {
        return AppAplication.getContext().getResources();
    }

    public static int getColor(int colorResId) {
        return getResources().getColor(colorResId);
    }

    /**
     * Width in raw pixels, not in dp.
     */
    public static int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }
}
