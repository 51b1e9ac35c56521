/*
 * Binds MinestdentFragment's view fields to views found under a given layout root and forwards
 * clicks to its onViewClicked. ButterKnife.bind(this, view) in the fragment's onCreateView builds
 * it and returns it as the fragment's unbinder. The constructor writes eleven view fields and
 * attaches a debouncing click listener to four views. unbind reverses both steps and may run only
 * once per binding.
 */
package com.cyneno.teach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class MinestdentFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null; a null here marks the bindings as already released.
   */
  private MinestdentFragment target;

  /**
   * view2131689681 and the three fields below keep the views that got listeners, so unbind can
   * remove them. In order they hold iv_head, iv_edit, rl_online and rl_about.
   */
  private View view2131689681;

  private View view2131689874;

  private View view2131689875;

  private View view2131689878;

  @UiThread
  public MinestdentFragment_ViewBinding(final MinestdentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message includes the given description
    // when the id is missing from source or the view has another type. The layout must therefore
    // contain all of these views.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivShenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'ivShenfen'", ImageView.class);
    target.tvGuanzhujiaoshinum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhujiaoshinum, "field 'tvGuanzhujiaoshinum'", TextView.class);
    target.tvGuanzhucoursenum = Utils.findRequiredViewAsType(source, R.id.tv_guanzhucoursenum, "field 'tvGuanzhucoursenum'", TextView.class);
    // iv_head needs both a field and a listener, so the view is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131689681 = view;
    // The debouncing listener filters rapid repeat clicks and passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view2131689874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rlStudent'", RelativeLayout.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlTeacher = Utils.findRequiredViewAsType(source, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    target.sc = Utils.findRequiredViewAsType(source, R.id.sc, "field 'sc'", ScrollView.class);
    // rl_online and rl_about have a click handler but no field, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
    view2131689875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view2131689878 = view;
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
    MinestdentFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields go back to null; getData's callback checks tvName for exactly this.
    target.tvName = null;
    target.ivShenfen = null;
    target.tvGuanzhujiaoshinum = null;
    target.tvGuanzhucoursenum = null;
    target.ivHead = null;
    target.ivEdit = null;
    target.gv = null;
    target.rlStudent = null;
    target.rlName = null;
    target.rlTeacher = null;
    target.sc = null;

    // Removing the listeners drops the reference to the fragment that each one holds through
    // target.
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689874.setOnClickListener(null);
    view2131689874 = null;
    view2131689875.setOnClickListener(null);
    view2131689875 = null;
    view2131689878.setOnClickListener(null);
    view2131689878 = null;
  }
}
