/*
 * Connects BandAlipayActivity's annotated fields to views found in its window and routes clicks on
 * the image, the back text and the submit button to the one onViewClicked handler. The constructor
 * looks up each view by id and keeps the three clickable views in fields so unbind can later
 * detach their listeners. unbind then nulls every reference and can run only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class BandAlipayActivity_ViewBinding implements Unbinder {
  private BandAlipayActivity target;

  private View view2131689706;

  private View view2131689664;

  private View view2131689665;

  @UiThread
  public BandAlipayActivity_ViewBinding(BandAlipayActivity target) {
    // Uses the activity's decor view as the root, so every id must be present somewhere in the
    // window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandAlipayActivity_ViewBinding(final BandAlipayActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etZhanghao = Utils.findRequiredViewAsType(source, R.id.et_zhanghao, "field 'etZhanghao'", EditText.class);
    // iv_code is both a field and a click target, so it is fetched once as a plain View, cast into
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131689664 = view;
    // Debounced listener: a tap arriving before the previous tap's handling has finished on the
    // main thread is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view2131689665 = view;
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
    BandAlipayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etZhanghao = null;
    target.ivCode = null;

    // Removing the listeners drops the anonymous classes' references to the activity, and nulling
    // the fields releases the views.
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
  }
}
