/*
 * Butter Knife binding for the fragment: the constructor finds the two required views in the
 * inflated layout and stores them in the fragment's fields, and unbind clears them again.
 */
package com.cyneno.teach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.cyneno.teach.R;

/**
 * Sets HisCourseFragment's list and refresh view from its layout; no clicks.
 */
public class HisCourseFragment_ViewBinding implements Unbinder {
  private HisCourseFragment target;

  @UiThread
  public HisCourseFragment_ViewBinding(HisCourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HisCourseFragment target = this.target;
    // target is cleared on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshView = null;
  }
}
