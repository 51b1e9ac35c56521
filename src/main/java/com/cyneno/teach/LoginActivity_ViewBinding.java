/*
 * Wires a LoginActivity to its layout. The constructor looks up each required view under the given
 * root, stores the two edit texts and the submit button in the activity's fields, and keeps its
 * own references to the four clickable views so unbind can detach their listeners. The
 * one-argument form uses the window's decor view as the root, so it must run after the content
 * view is set. Clicks pass through DebouncingOnClickListener, which filters rapid repeat clicks,
 * before reaching onViewClicked.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds LoginActivity's three view fields and sends clicks on back, submit, register and forget to
 * onViewClicked. unbind() undoes both and may run only once.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvBackView;

  private View btSubmitView;

  private View tvRegisterView;

  private View tvForgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type. A changed layout therefore fails at binding time instead of leaving a null
    // field.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    // The submit view is both a field and a click source, so it is looked up once and the same
    // View is cast, stored and given a listener.
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated call fails before it reaches the
    // view fields, which are already null.
    this.target = null;

    target.etPhone = null;
    target.etPass = null;
    target.btSubmit = null;

    // Removing the listeners stops these views from holding the activity through the anonymous
    // listener classes.
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
