/*
 * Connects a ForgetActivity to its inflated layout. The constructor looks up each view by id and
 * stores it, cast, in the activity's fields. It also attaches click listeners that forward the
 * send, submit and back views to onViewClicked. unbind reverses this, clearing the fields and
 * listeners, and may run only once.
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

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;
    /**
     * Each view that receives a listener is kept here, so that unbind can detach it later.
     */
    private View view2131689696;
    private View view2131689665;
    private View view2131689706;

    @UiThread
    public ForgetActivity_ViewBinding(ForgetActivity target) {
        // With no root view given, the search starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup fail, and the quoted text names
        // the field in the error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_yanzheng, "field 'etCode'", EditText.class);
        // tv_send both fills a field and takes clicks, so it is looked up once, cast, and then
        // given the listener.
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", Button.class);
        view2131689696 = view;
        // The debouncing listener lets a quick double tap reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
        target.etRepass = Utils.findRequiredViewAsType(source, R.id.et_repass, "field 'etRepass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        view2131689665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        // The back view has no field; it is looked up only to receive the click listener.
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
        ForgetActivity target = this.target;
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before anything else, so a second unbind call hits the exception
        // above.
        this.target = null;

        target.etPhone = null;
        target.etCode = null;
        target.tvSend = null;
        target.etPass = null;
        target.etRepass = null;
        target.btSubmit = null;
        target.tvTitle = null;


		// Detaching the listeners drops the references their inner classes hold to the activity.
		view2131689696.setOnClickListener(null);
		view2131689696 = null;
		view2131689665.setOnClickListener(null);
		view2131689665 = null;
		view2131689706.setOnClickListener(null);
		view2131689706 = null;

    }
}
