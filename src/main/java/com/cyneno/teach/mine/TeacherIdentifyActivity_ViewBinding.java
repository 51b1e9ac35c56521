/*
 * Connects TeacherIdentifyActivity to its layout: the constructor finds each view by id, stores it
 * in the activity, and for the click targets also attaches a listener that passes on the tapped
 * view. Every click target here is an activity field too, yet unbind() detaches listeners through
 * this object's own copies, so it still works after the activity's fields have been nulled earlier
 * in the same call. Any missing id or mismatched view type throws during construction.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

/**
 * Binds TeacherIdentifyActivity's view fields and sends clicks on 8 views to onViewClicked.
 * unbind() undoes both and may run only once.
 */
public class TeacherIdentifyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); becoming null marks the binding as used.
   */
  private TeacherIdentifyActivity target;

  /**
   * Own copies of the click targets, one per listener, read only by unbind().
   */
  private View btSubmitView;

  private View tvBackView;

  private View rlTeacherjibieView;

  private View lyCoursetypeView;

  private View ivCardhengView;

  private View ivCardfanView;

  private View ivWenpingView;

  private View ivZigeView;

  /**
   * Activity form: searches the window's decor view, so the content view has to be set before this
   * runs.
   */
  @UiThread
  public TeacherIdentifyActivity_ViewBinding(TeacherIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherIdentifyActivity_ViewBinding(final TeacherIdentifyActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps so one view instance serves as field, stored copy and
    // owner of the listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // Each listener captures target; unbind() breaks that reference by clearing the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle and tvRight are fields only; taps on them reach no handler here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and card number inputs are bound without listeners.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etCardnumber = Utils.findRequiredViewAsType(source, R.id.et_cardnumber, "field 'etCardnumber'", EditText.class);
    target.tvJiebie = Utils.findRequiredViewAsType(source, R.id.tv_jiebie, "field 'tvJiebie'", TextView.class);
    // The four image views each go to onViewClicked, which can tell them apart only by the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.iv_cardheng, "field 'ivCardheng' and method 'onViewClicked'");
    target.ivCardheng = Utils.castView(view, R.id.iv_cardheng, "field 'ivCardheng'", ImageView.class);
    ivCardhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cardfan, "field 'ivCardfan' and method 'onViewClicked'");
    target.ivCardfan = Utils.castView(view, R.id.iv_cardfan, "field 'ivCardfan'", ImageView.class);
    ivCardfanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenping, "field 'ivWenping' and method 'onViewClicked'");
    target.ivWenping = Utils.castView(view, R.id.iv_wenping, "field 'ivWenping'", ImageView.class);
    ivWenpingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zige, "field 'ivZige' and method 'onViewClicked'");
    target.ivZige = Utils.castView(view, R.id.iv_zige, "field 'ivZige'", ImageView.class);
    ivZigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // lyCoursetype and rlTeacherjibie below are rows that are both fields and click targets.
    view = Utils.findRequiredView(source, R.id.ly_coursetype, "field 'lyCoursetype' and method 'onViewClicked'");
    target.lyCoursetype = Utils.castView(view, R.id.ly_coursetype, "field 'lyCoursetype'", RelativeLayout.class);
    lyCoursetypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The teaching-years input is a field only.
    target.etTeacheryear = Utils.findRequiredViewAsType(source, R.id.et_teacheryear, "field 'etTeacheryear'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_teacherjibie, "field 'rlTeacherjibie' and method 'onViewClicked'");
    target.rlTeacherjibie = Utils.castView(view, R.id.rl_teacherjibie, "field 'rlTeacherjibie'", RelativeLayout.class);
    rlTeacherjibieView = view;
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
    TeacherIdentifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so if a later step throws the binding still counts as released.
    this.target = null;

    // Nulls every activity field the constructor set, fifteen in all.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.btSubmit = null;
    target.etName = null;
    target.etCardnumber = null;
    target.tvJiebie = null;
    target.ivCardheng = null;
    target.ivCardfan = null;
    target.ivWenping = null;
    target.ivZige = null;
    target.tvType = null;
    target.lyCoursetype = null;
    target.etTeacheryear = null;
    target.rlTeacherjibie = null;

    // Listeners come off through the stored copies in a different order from binding; each view is
    // handled on its own, so the order has no effect.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ivCardhengView.setOnClickListener(null);
    ivCardhengView = null;
    ivCardfanView.setOnClickListener(null);
    ivCardfanView = null;
    ivWenpingView.setOnClickListener(null);
    ivWenpingView = null;
    ivZigeView.setOnClickListener(null);
    ivZigeView = null;
    lyCoursetypeView.setOnClickListener(null);
    lyCoursetypeView = null;
    rlTeacherjibieView.setOnClickListener(null);
    rlTeacherjibieView = null;
  }
}
