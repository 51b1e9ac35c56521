/*
 * Connects the two buttons of CourseTeacherFragment to its onViewClicked method and removes those
 * listeners again in unbind. The constructor finds each view by id and wraps the call in a
 * DebouncingOnClickListener, which drops clicks that follow each other too quickly.
 */
package com.cyneno.teach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class CourseTeacherFragment_ViewBinding implements Unbinder {
  private CourseTeacherFragment target;

  /**
   * Held only so that unbind can detach this button's listener.
   */
  private View view2131689855;

  private View view2131689856;

  @UiThread
  public CourseTeacherFragment_ViewBinding(final CourseTeacherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no such id. The string names the bound method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.bt_yuyue, "method 'onViewClicked'");
    view2131689855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_buy, "method 'onViewClicked'");
    view2131689856 = view;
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
    // A null target marks an instance that is already unbound, so a second call fails here instead
    // of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131689855.setOnClickListener(null);
    view2131689855 = null;
    view2131689856.setOnClickListener(null);
    view2131689856 = null;
  }
}
