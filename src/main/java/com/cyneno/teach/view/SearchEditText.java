/*
 * A plain EditText subclass that adds only the (Context, AttributeSet) constructor, the one layout
 * inflation calls.
 */
package com.cyneno.teach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 搜索输入框
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
