/*
 * Looks up the widgets of a RegisterActivity under a root view, stores each one into a field of
 * the activity, and connects four clickable views to the activity's onViewClicked(View). The
 * one-argument constructor uses the activity window's decor view as that root and passes it to the
 * two-argument constructor, which does all the work. The four view fields keep the clickable views
 * only so that unbind can later remove their listeners. unbind may run once after construction: it
 * clears the activity's fields and the listeners, and a second call throws.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind; unbind treats a null value
   * here as proof that it already ran.
   */
  private RegisterActivity target;

  /**
   * Each of these four fields holds one clickable view found in the constructor (tv_send,
   * tv_service, bt_submit and tv_back, in declaration order), so that unbind can remove its
   * listener.
   */
  private View view2131689696;

  private View view2131689759;

  private View view2131689665;

  private View view2131689706;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // and the quoted text names the field in that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etYaoqing = Utils.findRequiredViewAsType(source, R.id.et_yaoqing, "field 'etYaoqing'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.rtTeacher = Utils.findRequiredViewAsType(source, R.id.rt_teacher, "field 'rtTeacher'", RadioButton.class);
    target.rtStudent = Utils.findRequiredViewAsType(source, R.id.rt_student, "field 'rtStudent'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.cbAggrement = Utils.findRequiredViewAsType(source, R.id.cb_aggrement, "field 'cbAggrement'", CheckBox.class);
    // A clickable view is first found as a plain View, then cast for its field, then given a
    // listener that passes the clicked view to onViewClicked. The debouncing base class ignores
    // extra clicks that arrive before the current click has been handled.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", Button.class);
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rtBaomi = Utils.findRequiredViewAsType(source, R.id.rt_baomi, "field 'rtBaomi'", RadioButton.class);
    target.rtNan = Utils.findRequiredViewAsType(source, R.id.rt_nan, "field 'rtNan'", RadioButton.class);
    target.rtNv = Utils.findRequiredViewAsType(source, R.id.rt_nv, "field 'rtNv'", RadioButton.class);
    target.rgsex = Utils.findRequiredViewAsType(source, R.id.rgsex, "field 'rgsex'", RadioGroup.class);
    // tv_back gets a listener but has no activity field, so it is the only clickable view that
    // unbind does not null on the activity.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131689706 = view;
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
    RegisterActivity target = this.target;
    // The target is read and nulled before anything else, so a repeated unbind throws instead of
    // clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.etPass = null;
    target.etYaoqing = null;
    target.tvRegister = null;
    target.rtTeacher = null;
    target.rtStudent = null;
    target.rg = null;
    target.cbAggrement = null;
    target.btSubmit = null;
    target.tvTitle = null;
    target.tvService = null;
    target.tvSend = null;
    target.etName = null;
    target.rtBaomi = null;
    target.rtNan = null;
    target.rtNv = null;
    target.rgsex = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity through them.
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689759.setOnClickListener(null);
    view2131689759 = null;
    view2131689696.setOnClickListener(null);
    view2131689696 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
