/*
 * A NumberPicker under its own type, adding only the inflation constructor; WheelMain sets its
 * ranges.
 */
package com.cyneno.teach.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 一列可滚动选择的数字
 */
public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
