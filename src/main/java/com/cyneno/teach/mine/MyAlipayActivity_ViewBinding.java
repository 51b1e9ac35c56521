/*
 * Connects a MyAlipayActivity to its layout. Four views are looked up and stored in the activity's
 * fields. tv_right and tv_back get debouncing listeners, and both listeners call onViewClicked
 * with the clicked view. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind clears everything and throws if it is called a second time.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class MyAlipayActivity_ViewBinding implements Unbinder {
  private MyAlipayActivity target;

  private View backClick;
  private View rightClick;
  
  @UiThread
  public MyAlipayActivity_ViewBinding(MyAlipayActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAlipayActivity_ViewBinding(final MyAlipayActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etZhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'etZhanghao'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    // tv_right is both a field and a click target, so one lookup serves the field cast and the
    // listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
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
    MyAlipayActivity target = this.target;
    // A null target means unbind has already run; target is cleared first so that any repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etZhanghao = null;
    target.ivCode = null;
    target.tvRight = null;

    rightClick.setOnClickListener(null);
    rightClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
