/*
 * Links ChangePassActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each required view by id, stores it in the activity's field, and attaches
 * debouncing listeners to the submit button and the back text. Both listeners forward to
 * onViewClicked. unbind reverses this work and can run only once.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePassActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind, and the null value is how a second unbind call is detected.
   */
  private ChangePassActivity target;
  /**
   * Holds the submit button so that unbind can remove its listener.
   */
  private View view2131689665;
  /**
   * Holds the back text so that unbind can remove its listener.
   */
  private View view2131689706;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity activity)
  {
    // With only the activity given, the window's decor view is the root that every lookup
    // searches.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View view)
  {
    this.target = target;
    target.etPass = Utils.findRequiredViewAsType(view, R.id.et_pass, "field 'etPass'", EditText.class);
    target.etRepass = Utils.findRequiredViewAsType(view, R.id.et_repass, "field 'etRepass'", EditText.class);
    // The submit button needs both a field and a listener, so it is looked up once and then cast
    // for the field.
    View clickView = Utils.findRequiredView(view, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(clickView, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131689665 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This reuses the view parameter, so the root is no longer reachable after this line. That is
    // why this lookup comes last.
    view = Utils.findRequiredView(view, R.id.tv_back, "method 'onViewClicked'");
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    ChangePassActivity target = this.target;
    // A second unbind throws instead of failing quietly.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.etPass = null;
    target.etRepass = null;
    target.btSubmit = null;
    target.tvTitle = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
