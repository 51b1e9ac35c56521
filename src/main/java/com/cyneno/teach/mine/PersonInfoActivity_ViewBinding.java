/*
 * Connects PersonInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view in the given root and casts it into the matching field. For the nine
 * clickable views it also sets a click listener that forwards to onViewClicked, and keeps the view
 * in a private field. unbind clears the activity's fields, detaches those listeners, and may run
 * only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its already-cleared check.
   */
  private PersonInfoActivity target;

  /**
   * These fields hold the clickable views so unbind can remove their listeners; each stays
   * non-null until unbind.
   */
  private View view2131689706;
  private View view2131689681;
  private View view2131689746;
  private View view2131689661;
  private View view2131689745;
  private View view2131689742;
  private View view2131689708;
  private View view2131689747;
  private View view2131689749;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up as a plain View first so the same instance can be cast into the field, stored for
    // unbind, and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131689681 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    // Cast to EditText to match the tvAddress field type, whose text onViewClicked reads on
    // confirm.
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", EditText.class);
    view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSignname = Utils.findRequiredViewAsType(source, R.id.tv_signname, "field 'tvSignname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131689708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view2131689745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_, "field 'rl' and method 'onViewClicked'");
    target.rl = Utils.castView(view, R.id.rl_, "field 'rl'", RelativeLayout.class);
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClicked'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", TextView.class);
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'etAddress' and method 'onViewClicked'");
    target.etAddress = Utils.castView(view, R.id.et_address, "field 'etAddress'", TextView.class);
    view2131689746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_back has no field on the activity; only its listener is set, and the view is kept here
    // just for unbind.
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
    PersonInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other fields, so a later call hits the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivHead = null;
    target.tvPhone = null;
    target.tvName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.tvCode = null;
    target.tvAddress = null;
    target.tvSignname = null;
    target.tvRight = null;
    target.rlAddress = null;
    target.rl = null;
    target.tvLoginout = null;
    target.etAddress = null;

    // Removing each listener drops the views' references to the activity through the forwarding
    // listeners.
    view2131689681.setOnClickListener(null);
    view2131689681 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689708.setOnClickListener(null);
    view2131689708 = null;
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689746.setOnClickListener(null);
    view2131689746 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
