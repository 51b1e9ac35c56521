/*
 * Connects CourseYuyueActivity's annotated fields to views found under a root view and sends
 * clicks on five of them to onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. Each clickable view is kept in a field so unbind can remove its
 * listener, and unbind also nulls every bound field on the activity; calling it a second time
 * throws.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the activity until unbind and serves as the Unbinder that ButterKnife.bind returns.
 */
public class CourseYuyueActivity_ViewBinding implements Unbinder {
  private CourseYuyueActivity target;

  /**
   * Each of these fields keeps one clicked view so unbind can clear its listener.
   */
  private View view2131689706;

  private View view2131689684;

  private View view2131689693;

  private View view2131689694;

  private View view2131689665;

  @UiThread
  public CourseYuyueActivity_ViewBinding(CourseYuyueActivity target) {
    // Uses the decor view so every id in the activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseYuyueActivity_ViewBinding(final CourseYuyueActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
    // One lookup serves both the ivCollect field and its click binding.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131689684 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, which keeps fast
    // double taps from sending duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherrole = Utils.findRequiredViewAsType(source, R.id.tv_teacherrole, "field 'tvTeacherrole'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCoursestarttime = Utils.findRequiredViewAsType(source, R.id.tv_coursestarttime, "field 'tvCoursestarttime'", TextView.class);
    target.tvCourseendtime = Utils.findRequiredViewAsType(source, R.id.tv_courseendtime, "field 'tvCourseendtime'", TextView.class);
    target.tvCourseaddress = Utils.findRequiredViewAsType(source, R.id.tv_courseaddress, "field 'tvCourseaddress'", TextView.class);
    target.tvCoursecost = Utils.findRequiredViewAsType(source, R.id.tv_coursecost, "field 'tvCoursecost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timetip, "field 'tvTimetip' and method 'onViewClicked'");
    target.tvTimetip = Utils.castView(view, R.id.tv_timetip, "field 'tvTimetip'", TextView.class);
    view2131689693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view2131689694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back and bt_submit are bound for clicks only and get no field.
    view2131689706 = view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131689665 = view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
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
    CourseYuyueActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivHead = null;
    target.tvTeachername = null;
    target.ivCollect = null;
    target.tvTeacherrole = null;
    target.flowLayout = null;
    target.rlTop = null;
    target.tvCoursestarttime = null;
    target.tvCourseendtime = null;
    target.tvCourseaddress = null;
    target.tvCoursecost = null;
    target.tvTimetip = null;
    target.tvTime = null;

    // Removes the listeners, which hold the activity, so the views no longer reference it.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689693.setOnClickListener(null);
    view2131689693 = null;
    view2131689694.setOnClickListener(null);
    view2131689694 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
  }
}
