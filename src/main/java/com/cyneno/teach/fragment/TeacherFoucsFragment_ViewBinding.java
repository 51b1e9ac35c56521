/*
 * Stores TeacherFoucsFragment's refresh view and recycler view from the given root. The
 * constructor throws at once if either id is absent or holds a view of another type. unbind()
 * nulls both fields so the fragment stops holding the views.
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
 * Sets TeacherFoucsFragment's refresh view and list from its layout; no clicks.
 */
public class TeacherFoucsFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); null marks the binding as already released.
   */
  private TeacherFoucsFragment target;

  @UiThread
  public TeacherFoucsFragment_ViewBinding(TeacherFoucsFragment target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherFoucsFragment target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fragment fields are nulled after target is cleared, so the guard holds even if this
    // part throws.
    target.xRefreshView = null;
    target.recyclerView = null;
  }
}
