/*
 * Overlays a centred state message on a FrameLayout's content. showEmpty and showError both go
 * through showState, which hides every child and then shows the message view with the text and
 * click listener read from a CustomStateOptions. showError's listener lets a click on the message
 * retry.
 */
package com.cyneno.teach.utils.nodata;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 内容、空数据、加载失败三种状态的布局。布局里写的子 View 是内容；showEmpty / showError
 * 隐藏内容，显示状态文字，失败状态点击文字重试。
 */
public class StatusFrameLayout extends FrameLayout {

    private final TextView stateView;

    public StatusFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created and added in the constructor, before the layout inflater adds the children
        // declared in XML, so stateView ends up as child 0 and is drawn beneath them.
        stateView = new TextView(context);
        stateView.setGravity(Gravity.CENTER);
        stateView.setVisibility(GONE);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showEmpty() {
        showState(new CustomStateOptions().message("暂无数据"));
    }

    public void showError(String message, View.OnClickListener retry) {
        showState(new CustomStateOptions().message(message).buttonClickListener(retry));
    }

    private void showState(CustomStateOptions options) {
        // The loop hides stateView too; it is shown again a few lines below.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        stateView.setText(options.getMessage());
        stateView.setOnClickListener(options.getClickListener());
        stateView.setVisibility(VISIBLE);
        // The layout itself is made visible as well, in case it was hidden.
        setVisibility(VISIBLE);
    }
}
