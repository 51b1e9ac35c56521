/*
 * Connects a MyAppointmenActivity to its layout. The title TextView, the RecyclerView and the
 * XRefreshView are looked up by id and stored in the activity's fields. The tv_back view gets a
 * debouncing listener that calls onViewClicked. unbind clears those fields and the listener, and
 * throws if it is called twice.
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

public class MyAppointmenActivity_ViewBinding implements Unbinder {
  private MyAppointmenActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for tv_back.
   */
  private View backClick;
  
  @UiThread
  public MyAppointmenActivity_ViewBinding(MyAppointmenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAppointmenActivity_ViewBinding(final MyAppointmenActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id, or a view of another type, fails here with an exception naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xrefreshview, "field 'xRefreshView'", XRefreshView.class);
    View view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backClick = view;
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
    MyAppointmenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.xRefreshView = null;

    backClick.setOnClickListener(null);
    backClick = null;
  }
}
