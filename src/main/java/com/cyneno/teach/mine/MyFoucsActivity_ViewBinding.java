/*
 * Binds MyFoucsActivity's title view and sends debounced clicks on tv_back to onViewClicked with
 * the clicked view; unbind reverses both. Views are looked up under the given source, or under the
 * decor view when only the activity is given.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class MyFoucsActivity_ViewBinding implements Unbinder {
  private MyFoucsActivity target;

  private View tvBackView;

  @UiThread
  public MyFoucsActivity_ViewBinding(MyFoucsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFoucsActivity_ViewBinding(final MyFoucsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFoucsActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
