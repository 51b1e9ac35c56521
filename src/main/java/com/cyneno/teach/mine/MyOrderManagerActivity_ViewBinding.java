/*
 * Connects MyOrderManagerActivity's title, tab strip and pager fields, and its back-button click,
 * to views under a root view. Without an explicit root, the window's decor view is used. Each
 * lookup fails if the required id is missing or has the wrong type. unbind clears the fields and
 * the listener and throws if it is called again.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.R;

public class MyOrderManagerActivity_ViewBinding implements Unbinder {
  private MyOrderManagerActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view569;

  @UiThread
  public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderManagerActivity_ViewBinding(final MyOrderManagerActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // The description string is used only in the error raised when tv_back cannot be found.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view569 = view;
    // The debouncing listener passes accepted clicks to onViewClicked, which closes the screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind fails at the null check above.
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.pager = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    view569.setOnClickListener(null);
    view569 = null;
  }
}
