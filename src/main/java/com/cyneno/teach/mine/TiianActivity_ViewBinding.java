/*
 * Binds the withdrawal screen's views: the constructor looks up each view by id in the source view
 * and assigns it to the activity's fields. It attaches debouncing click listeners that forward the
 * balance, submit and back views to onViewClicked. unbind() clears the fields and listeners and
 * may run only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class TiianActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which a second unbind() call detects.
   */
  private TiianActivity target;

  /**
   * The clickable views are held here so unbind() can remove their listeners.
   */
  private View tvCannotmoneyView;
  private View btSubmitView;
  private View tvBackView;

  @UiThread
  public TiianActivity_ViewBinding(TiianActivity target) {
    // The window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiianActivity_ViewBinding(final TiianActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cannotmoney, "field 'tvCannotmoney' and method 'onViewClicked'");
    target.tvCannotmoney = Utils.castView(view, R.id.tv_cannotmoney, "field 'tvCannotmoney'", TextView.class);
    tvCannotmoneyView = view;
    // The debouncing listener collapses rapid repeated clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etJine = Utils.findRequiredViewAsType(source, R.id.et_jine, "field 'etJine'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.rtCard = Utils.findRequiredViewAsType(source, R.id.rt_card, "field 'rtCard'", RadioButton.class);
    target.rtZhifubao = Utils.findRequiredViewAsType(source, R.id.rt_zhifubao, "field 'rtZhifubao'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.tvCanmoney = Utils.findRequiredViewAsType(source, R.id.tv_canmoney, "field 'tvCanmoney'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only gets a click handler; it has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    TiianActivity target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCannotmoney = null;
    target.etJine = null;
    target.tvRegister = null;
    target.rtCard = null;
    target.rtZhifubao = null;
    target.rg = null;
    target.tvCanmoney = null;
    target.tvTip = null;
    target.btSubmit = null;

    // Removing the listeners ensures no later click calls into the activity that was unbound.
    tvCannotmoneyView.setOnClickListener(null);
    tvCannotmoneyView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
