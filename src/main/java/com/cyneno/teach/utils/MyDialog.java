/*
 * A small loading dialog built entirely in code: a progress spinner followed by the text 加载中... in
 * a LinearLayout, which is horizontal by default. Its constructor is private, so showDialog is the
 * only way to create one.
 */
package com.cyneno.teach.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框
 */
public class MyDialog extends Dialog {

    private MyDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp converted to pixels and truncated; at density 2.0 this is 32 px, used around the
        // content and between spinner and text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
    }

    /**
     * 创建对话框，由调用方 show()
     */
    public static MyDialog showDialog(Context context) {
        return new MyDialog(context);
    }
}
