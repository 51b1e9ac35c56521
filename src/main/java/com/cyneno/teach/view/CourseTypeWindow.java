/*
 * Shows a full-width popup, inflated from the course list layout, as a drop-down below a given
 * anchor view, and dims the activity window while it is open. The popup and its view go into
 * static fields, so each call replaces the references from the previous one. The dim is applied
 * right after showing and undone by the dismiss listener, which restores full opacity and clears
 * the dim flag.
 */
package com.cyneno.teach.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyneno.teach.R;

public class CourseTypeWindow {

    public static PopupWindow window;
    public static View contentView;

    /**弹出listview*/
    public static void showPopListView(final Activity context, View parent) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_courselistview, null);
        /**初始化listview*/
        handleListView(contentView,context);

        // The last argument makes the popup focusable, so it takes key and touch input while
        // shown.
        window = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置背景透明
        window.setOutsideTouchable(true); // 设置点击窗口外边窗口消失
        window.setTouchable(true); // 设置此参数获得焦点，否则无法点击

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = context.getWindow()
                        .getAttributes();
                params.alpha = 1.0f;//恢复透明度
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(params);
            }
        });
        window.showAsDropDown(parent);

        //设置阴影
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        // An alpha of 0.3 leaves the activity window at 30% opacity until the popup is dismissed.
        params.alpha = 0.3f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);

    }

    private static void handleListView(View contentView, Activity context) {
    }

}
