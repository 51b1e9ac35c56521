/*
 * Builds a centred dialog with a title, a content message and two text buttons. The nested Builder
 * collects texts and click listeners through chained setters. create() then inflates the layout,
 * fills in only the values that were given, and attaches the layout to a new dialog. Texts left
 * null or empty keep whatever the layout defines, and a button without a listener does nothing
 * when tapped.
 */
package com.cyneno.teach.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyneno.teach.R;

/**
 * 自定义弹窗
 */

public class SignDialog extends Dialog {

    public SignDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    public static class Builder {
        private Context context;
        private String content;
        private String title;
        private View.OnClickListener rightOCL;
        private String right;
        private View.OnClickListener leftOCL;
        private String left;
        /**
         * Each create() call refills these view fields, so they always point at the views of the
         * last dialog built.
         */
        private TextView tv_title, tv_content, rightButton, leftButton;

        public Builder(Context context) {
            this.context = context;
        }

        public SignDialog.Builder setContentText(String content) {
            this.content = content;
            return this;
        }

        public SignDialog.Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public SignDialog.Builder setLeftText(String left) {
            this.left = left;
            return this;
        }

        public SignDialog.Builder setLeftOnClick(View.OnClickListener OnClickListener) {
            this.leftOCL = OnClickListener;
            return this;
        }

        public SignDialog.Builder setRightText(String right) {
            this.right = right;
            return this;
        }

        public SignDialog.Builder setRightOnClick(View.OnClickListener OnClickListener) {
            this.rightOCL = OnClickListener;
            return this;
        }

        public SignDialog create() {
            final SignDialog dialog = new SignDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.sign_dialog, null);
            tv_title = layout.findViewById(R.id.tv_title);
            tv_content = layout.findViewById(R.id.tv_content);
            rightButton = layout.findViewById(R.id.tv_right);
            leftButton = layout.findViewById(R.id.tv_left);

            // set the title
            if (!TextUtils.isEmpty(title)) {
                tv_title.setText(title);
            }

            // set the content message
            if (!TextUtils.isEmpty(content)) {
                tv_content.setText(content);
            }
            // set the confirm button
            if (!TextUtils.isEmpty(right)) {
                rightButton.setText(right);
            }
            // The listener is set as given and never receives the dialog, so a button does not
            // close the dialog on its own. The caller must keep the dialog returned by create()
            // and dismiss it inside the listener.
            if (rightOCL != null) {
                rightButton.setOnClickListener(rightOCL);
            }
            // set the cancel button
            if (!TextUtils.isEmpty(left)) {
                leftButton.setText(left);
            }
            if (leftOCL != null) {
                leftButton.setOnClickListener(leftOCL);
            }

            Window dialogWindow = dialog.getWindow();
            // Zero padding on the decor view lets the inflated layout reach the window edges
            // instead of keeping the theme's default inset.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setAttributes(dialogWindow.getAttributes());
            dialogWindow.getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(layout);
            // Touching outside the dialog also cancels it.
            dialog.setCanceledOnTouchOutside(true);

            return dialog;
        }
    }

}
