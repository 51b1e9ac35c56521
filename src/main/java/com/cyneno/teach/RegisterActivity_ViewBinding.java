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
import butterknife.internal.a_2;
import butterknife.internal.b;

/**
 * Binds RegisterActivity's view fields and sends clicks on four views to onViewClicked. unbind()
 * undoes both and may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these four slots holds a view that got a click listener, so unbind() can detach it.
   * Field-only views take no listener and need no slot.
   */
  private View view2131689696;

  private View view2131689759;

  private View view2131689665;

  private View view2131689706;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so every id looked up here must be in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = b.a(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = b.a(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPass = b.a(source, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etYaoqing = b.a(source, R.id.et_yaoqing, "field 'etYaoqing'", EditText.class);
    target.tvRegister = b.a(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.rtTeacher = b.a(source, R.id.rt_teacher, "field 'rtTeacher'", RadioButton.class);
    target.rtStudent = b.a(source, R.id.rt_student, "field 'rtStudent'", RadioButton.class);
    target.rg = b.a(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.cbAggrement = b.a(source, R.id.cb_aggrement, "field 'cbAggrement'", CheckBox.class);
    // The submit button is both a field and a click target, so the view is fetched once and also
    // kept for unbind().
    view = b.a(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = b.b(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = b.a(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = b.a(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = b.b(view, R.id.tv_service, "field 'tvService'", TextView.class);
    view2131689759 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = b.a(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = b.b(view, R.id.tv_send, "field 'tvSend'", Button.class);
    view2131689696 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = b.a(source, R.id.et_name, "field 'etName'", EditText.class);
    target.rtBaomi = b.a(source, R.id.rt_baomi, "field 'rtBaomi'", RadioButton.class);
    target.rtNan = b.a(source, R.id.rt_nan, "field 'rtNan'", RadioButton.class);
    target.rtNv = b.a(source, R.id.rt_nv, "field 'rtNv'", RadioButton.class);
    target.rgsex = b.a(source, R.id.rgsex, "field 'rgsex'", RadioGroup.class);
    // The back view only takes clicks and fills no field of the target.
    view = b.a(source, R.id.tv_back, "method 'onViewClicked'");
    view2131689706 = view;
    view.setOnClickListener(new a_2() {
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
    // target is cleared on the first call, so a second unbind() throws instead of passing
    // silently.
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

    // Listeners are detached as well as fields nulled, because each anonymous listener captures
    // the activity and would keep it reachable through the view.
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
