/*
 * Connects an AboutActivity to its layout. The constructor looks up the four TextViews, stores
 * them in the activity's fields, and attaches click listeners to the back, phone and address views
 * that forward to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners, and it may run only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View view2131689706;
    private View view2131689658;
    private View view2131689660;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if a view is missing or has another type, so a layout
        // change fails here rather than later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        // The view is kept so unbind can remove its listener.
        view2131689706 = view;
        // Debouncing drops rapid repeat clicks, and onViewClicked picks the action by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_phone, "method 'onViewClicked'");
        view2131689658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_address, "method 'onViewClicked'");
        view2131689660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second unbind hits the check above and throws.
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.tvPhone = null;
        target.tvAddress = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view2131689706.setOnClickListener(null);
        view2131689706 = null;
        view2131689658.setOnClickListener(null);
        view2131689658 = null;
        view2131689660.setOnClickListener(null);
        view2131689660 = null;
    }
}
