/*
 * Connects CoursePayActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it to
 * the target. bt_del, bt_add, bt_submit and tv_back get listeners that forward to onViewClicked,
 * and those four views are kept so unbind can detach them. unbind clears all of this and can
 * succeed only once.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder, so the object returned for binding can later release the views through
 * unbind.
 */
public class CoursePayActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private CoursePayActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View view2131689735;
    private View view2131689737;
    private View view2131689665;
    private View view2131689706;

    @UiThread
    public CoursePayActivity_ViewBinding(CoursePayActivity target) {
        // Uses the window's decor view as the search root, so it must run after setContentView has
        // placed the layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoursePayActivity_ViewBinding(final CoursePayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivTeacherhead = Utils.findRequiredViewAsType(source, R.id.iv_teacherhead, "field 'ivTeacherhead'", ImageView.class);
        target.tvCoursename = Utils.findRequiredViewAsType(source, R.id.tv_coursename, "field 'tvCoursename'", TextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvCoursestarttime = Utils.findRequiredViewAsType(source, R.id.tv_coursestarttime, "field 'tvCoursestarttime'", TextView.class);
        target.tvCourseendtime = Utils.findRequiredViewAsType(source, R.id.tv_courseendtime, "field 'tvCourseendtime'", TextView.class);
        target.tvCourseaddress = Utils.findRequiredViewAsType(source, R.id.tv_courseaddress, "field 'tvCourseaddress'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
        target.tvCoursename1 = Utils.findRequiredViewAsType(source, R.id.tv_coursename1, "field 'tvCoursename1'", TextView.class);
        target.tvCoursenameprice = Utils.findRequiredViewAsType(source, R.id.tv_coursenameprice, "field 'tvCoursenameprice'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        // The same view serves as a field and as a click source, so it is found once, then cast
        // and stored.
        view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onViewClicked'");
        target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", Button.class);
        view2131689735 = view;
        // DebouncingOnClickListener ignores a click that follows another too quickly, so a rapid
        // double tap does not change count twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBuycount = Utils.findRequiredViewAsType(source, R.id.tv_buycount, "field 'tvBuycount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
        target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", Button.class);
        view2131689737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.btTotal = Utils.findRequiredViewAsType(source, R.id.bt_total, "field 'btTotal'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
        target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
        view2131689665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlTime = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        // tv_back has no field in the activity; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view2131689706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePayActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields stops the activity from holding views after unbind.
        target.tvTitle = null;
        target.ivTeacherhead = null;
        target.tvCoursename = null;
        target.ivHead = null;
        target.tvCoursestarttime = null;
        target.tvCourseendtime = null;
        target.tvCourseaddress = null;
        target.tvMoney = null;
        target.tvTeachername = null;
        target.tvCoursename1 = null;
        target.tvCoursenameprice = null;
        target.tvBuy = null;
        target.btDel = null;
        target.tvBuycount = null;
        target.btAdd = null;
        target.btTotal = null;
        target.tvTotal = null;
        target.btSubmit = null;
        target.rlTime = null;
        target.rlBottom = null;

        // Removing the listeners drops their reference to target; the view is nulled afterwards so
        // it is not used again.
        view2131689735.setOnClickListener(null);
        view2131689735 = null;
        view2131689737.setOnClickListener(null);
        view2131689737 = null;
        view2131689665.setOnClickListener(null);
        view2131689665 = null;
        view2131689706.setOnClickListener(null);
        view2131689706 = null;
    }
}
