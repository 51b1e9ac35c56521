/*
 * Looks up TeacherFragment's ViewPager, PagerSlidingTabStrip and title text in the given root and
 * stores them in the fragment. A missing id or a view of the wrong type throws during
 * construction, and unbind() clears all three fields again.
 */
package com.cyneno.teach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyneno.teach.R;
import com.gxz.PagerSlidingTabStrip;

/**
 * Sets TeacherFragment's pager, tab strip and title from its layout; no clicks (the fragment sets
 * its own listeners).
 */
public class TeacherFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a repeated call is detected.
   */
  private TeacherFragment target;

  @UiThread
  public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
    this.target = target;

    // Each field is found and cast in one step, since none of these views gets a listener here.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding counts as released from this point on.
    this.target = null;

    target.pager = null;
    target.mPagerSlidingTabStrip = null;
    target.tvTitle = null;
  }
}
