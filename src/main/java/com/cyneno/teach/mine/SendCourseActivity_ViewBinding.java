/*
 * Wires SendCourseActivity to its layout in a single pass of the constructor. Each lookup throws
 * if the id is absent or holds a view of another type, so a layout that drops or retypes a view
 * fails when the binding is created. Click targets are also kept in this object's own fields.
 * tv_back, rl_address, ly_coursecount, ly_coursestart, ly_courseend and bt_submit have no activity
 * field, yet unbind() still needs them to detach their listeners.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

/**
 * Binds SendCourseActivity's view fields and sends clicks on 8 views to onViewClicked.
 * unbind() undoes both and may run only once.
 */
public class SendCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() then sees null and throws.
   */
  private SendCourseActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the same holds for the seven view
   * fields below.
   */
  private View tvBackView;

  private View rlAddressView;

  private View lyCoursetypeView;

  private View lyCoursecountView;

  private View lyCoursestartView;

  private View lyCourseendView;

  private View ivFirstView;

  private View btSubmitView;

  /**
   * Activity form: binds against the window's decor view, so it finds the views only after the
   * content view has been set.
   */
  @UiThread
  public SendCourseActivity_ViewBinding(SendCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendCourseActivity_ViewBinding(final SendCourseActivity target, View source) {
    this.target = target;

    // Reused holder for each view that gets both a field and a listener, or a listener only.
    View view;
    // etCoursepersoncount comes from id tv_coursepersoncount and must be an EditText there.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etCoursepersoncount = Utils.findRequiredViewAsType(source, R.id.tv_coursepersoncount, "field 'etCoursepersoncount'", EditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    // Found first and cast afterwards, so the one instance can become the field, the stored
    // reference and the owner of the listener; the description string appears in the exception if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'ivFirst' and method 'onViewClicked'");
    target.ivFirst = Utils.castView(view, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    ivFirstView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks from any
    // debounced view until the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons and their group rg are bound as plain fields; any check handling is
    // left to the activity.
    target.rtSimple = Utils.findRequiredViewAsType(source, R.id.rt_simple, "field 'rtSimple'", RadioButton.class);
    target.rtGroup = Utils.findRequiredViewAsType(source, R.id.rt_group, "field 'rtGroup'", RadioButton.class);
    target.etCoursetitle = Utils.findRequiredViewAsType(source, R.id.et_coursetitle, "field 'etCoursetitle'", EditText.class);
    target.tvCourseprice = Utils.findRequiredViewAsType(source, R.id.tv_courseprice, "field 'tvCourseprice'", TextView.class);
    target.tvTypecount = Utils.findRequiredViewAsType(source, R.id.tv_typecount, "field 'tvTypecount'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDescirbe = Utils.findRequiredViewAsType(source, R.id.et_descirbe, "field 'etDescirbe'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStarttime = Utils.findRequiredViewAsType(source, R.id.tv_starttime, "field 'tvStarttime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.tv_endtime, "field 'tvEndtime'", TextView.class);
    // The course type row is one of the two views that are both a field and a click target.
    view = Utils.findRequiredView(source, R.id.ly_coursetype, "field 'lyCoursetype' and method 'onViewClicked'");
    target.lyCoursetype = Utils.castView(view, R.id.ly_coursetype, "field 'lyCoursetype'", RelativeLayout.class);
    lyCoursetypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // From here on only listeners are attached; these six views have no activity field.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_coursecount, "method 'onViewClicked'");
    lyCoursecountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_coursestart, "method 'onViewClicked'");
    lyCoursestartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_courseend, "method 'onViewClicked'");
    lyCourseendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button goes to the same onViewClicked as the other seven, so the passed view is
    // the only thing that tells the calls apart.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    btSubmitView = view;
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
    SendCourseActivity target = this.target;
    // Guard against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard trips even if a later step throws.
    this.target = null;

    // All 18 activity fields set in the constructor are nulled, so the views are no longer
    // reachable through the activity.
    target.tvTitle = null;
    target.etCoursepersoncount = null;
    target.etNotice = null;
    target.ivFirst = null;
    target.rtSimple = null;
    target.rtGroup = null;
    target.etCoursetitle = null;
    target.tvCourseprice = null;
    target.tvTypecount = null;
    target.etAddress = null;
    target.etDescirbe = null;
    target.tvRegister = null;
    target.tvType = null;
    target.tvAddress = null;
    target.tvStarttime = null;
    target.tvEndtime = null;
    target.lyCoursetype = null;
    target.rg = null;

    // Clearing each listener drops the anonymous listener's reference to target; the stored view
    // is then nulled too.
    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    lyCoursetypeView.setOnClickListener(null);
    lyCoursetypeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    lyCoursecountView.setOnClickListener(null);
    lyCoursecountView = null;
    lyCoursestartView.setOnClickListener(null);
    lyCoursestartView = null;
    lyCourseendView.setOnClickListener(null);
    lyCourseendView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
  }
}
