// Stand-in for XRefreshView's XRefreshViewFooter (com.andview.refreshview): the load-more footer, one line of text.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows only a line of text, with no progress indicator, unlike the library's footer.
 */
public class XRefreshViewFooter extends LinearLayout {

    private final TextView text;

    public XRefreshViewFooter(Context context) {
        this(context, null);
    }

    public XRefreshViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        text = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        addView(text);
        onStateReady();
    }

    public void onStateReady() {
        setVisibility(VISIBLE);
        text.setText("上拉加载更多");
    }

    public void onStateRefreshing() {
        setVisibility(VISIBLE);
        text.setText("正在加载...");
    }

    public void onStateFinish(boolean hideFooter) {
        setVisibility(hideFooter ? GONE : VISIBLE);
        text.setText("上拉加载更多");
    }

    public void onStateComplete() {
        setVisibility(VISIBLE);
        text.setText("没有更多数据了");
    }
}
