/*
 * Connects MyRefundsActivity's title, RecyclerView and XRefreshView fields, and its back-button
 * handler, to views found under a root view. The one-argument constructor uses the window's decor
 * view. The activity later looks up the same two list views again by id. unbind nulls the three
 * fields and removes the click listener, and it may be called only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.cyneno.teach.R;

public class MyRefundsActivity_ViewBinding implements Unbinder {
  private MyRefundsActivity target;

  /**
   * Stored so unbind can detach the back view's listener.
   */
  private View view569;

  @UiThread
  public MyRefundsActivity_ViewBinding(MyRefundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundsActivity_ViewBinding(final MyRefundsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails at bind time if recycler_view_test_rv is absent or is not a RecyclerView.
    target.recyclerViewTestRv = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerViewTestRv'", RecyclerView.class);
    target.xrefreshview = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xrefreshview'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view569 = view;
    // Accepted clicks reach onViewClicked, which calls finish.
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
    MyRefundsActivity target = this.target;
    // A repeat call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerViewTestRv = null;
    target.xrefreshview = null;

    // Detaches the handler so the back view stops referring to the activity.
    view569.setOnClickListener(null);
    view569 = null;
  }
}
