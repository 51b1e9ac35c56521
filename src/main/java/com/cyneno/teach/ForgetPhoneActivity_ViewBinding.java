/*
 * Connects a ForgetPhoneActivity to its layout. The constructor fills the phone, submit and title
 * fields by id, and routes clicks on the submit and back views to onViewClicked. unbind clears
 * those fields and listeners, and may run only once.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPhoneActivity_ViewBinding implements Unbinder {
    private ForgetPhoneActivity target;
    /**
     * These hold the two clickable views, so that unbind can remove their listeners.
     */
    private View view2131689665;
    private View view2131689706;

    @UiThread
    public ForgetPhoneActivity_ViewBinding(ForgetPhoneActivity target) {
        // Without a root view, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPhoneActivity_ViewBinding(final ForgetPhoneActivity target, View source) {
        this.target = target;

        View view;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // bt_submit is both a field and a click target, so it is found once and then cast before
        // the listener is set.
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        view2131689665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // The back view is looked up only to receive the click listener, not to fill a field.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131689706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ForgetPhoneActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes any repeated unbind throw instead of acting twice.
        this.target = null;

        target.etPhone = null;
        target.btSubmit = null;
        target.tvTitle = null;


		// Removing the listeners drops the references their inner classes hold to the activity.
		view2131689665.setOnClickListener(null);
		view2131689665 = null;
		view2131689706.setOnClickListener(null);
		view2131689706 = null;

    }
}
