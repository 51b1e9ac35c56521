/*
 * Shows a full-width popup, inflated from the list layout, pinned to the bottom of the screen, and
 * dims the activity window while it is open. The popup and its view sit in static fields that each
 * call overwrites. Dimming is applied after the popup is shown, and the dismiss listener reverses
 * it.
 */
package com.cyneno.teach.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyneno.teach.R;

public class PayPopWindow {

    public static PopupWindow window;
    public static View contentView;

    /**弹出listview*/
    public static void showPopListView(final Activity context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_listview, null);
        /**初始化listview*/
        handleListView(contentView,context);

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
                // Restoring 1.0 and clearing FLAG_DIM_BEHIND together undo both parts of the dim
                // applied after showing. Skipping either leaves the activity darkened after the
                // popup closes.
                params.alpha = 1.0f;//恢复透明度
                context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(params);
            }
        });
        // Bottom gravity with zero offsets places the popup flush against the bottom edge of the
        // screen.
        window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        //设置阴影
        WindowManager.LayoutParams params = context.getWindow()
                .getAttributes();
        params.alpha = 0.3f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);

    }

    private static void handleListView(View contentView, Activity context) {
    }

}
