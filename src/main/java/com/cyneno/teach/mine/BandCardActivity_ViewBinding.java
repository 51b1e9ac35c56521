/*
 * Attaches BandCardActivity's annotated fields to views found in its window and wires the bank
 * name field, the back text and the submit button to onViewClicked. The three clickable views are
 * also kept in fields of this class. unbind uses them to remove the listeners after nulling every
 * field it set on the activity, and it may run only once.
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

public class BandCardActivity_ViewBinding implements Unbinder {
  private BandCardActivity target;

  private View view2131689668;

  private View view2131689706;

  private View view2131689665;

  @UiThread
  public BandCardActivity_ViewBinding(BandCardActivity target) {
    // Uses the activity's decor view as the lookup root, so every bound id must exist somewhere in
    // the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandCardActivity_ViewBinding(final BandCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, when the id is absent or the view has
    // another type, so a layout change shows up at bind time rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etBankcardnumber = Utils.findRequiredViewAsType(source, R.id.et_bankcardnumber, "field 'etBankcardnumber'", EditText.class);
    target.etBankcardmingcheng = Utils.findRequiredViewAsType(source, R.id.et_bankcardmingcheng, "field 'etBankcardmingcheng'", EditText.class);
    target.etBankcardprovence = Utils.findRequiredViewAsType(source, R.id.et_bankcardprovence, "field 'etBankcardprovence'", EditText.class);
    // A field that also takes clicks is fetched as a plain View first, kept for unbind, and then
    // cast. The listener therefore sits on the same object stored in the activity's field.
    view = Utils.findRequiredView(source, R.id.et_bankcardname, "field 'etBankcardname' and method 'onViewClicked'");
    target.etBankcardname = Utils.castView(view, R.id.et_bankcardname, "field 'etBankcardname'", EditText.class);
    view2131689668 = view;
    // Debounced listener: a tap arriving before the previous tap's handling has finished on the
    // main thread is ignored; the handler receives the tapped view and switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etBankcardcity = Utils.findRequiredViewAsType(source, R.id.et_bankcardcity, "field 'etBankcardcity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    view2131689706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRight, the radio group and both radio buttons are only looked up here and get no listener.
    // The group's checked-change listener is set by the activity itself in onCreate.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onViewClicked'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    view2131689665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtChuxu = Utils.findRequiredViewAsType(source, R.id.rt_chuxu, "field 'rtChuxu'", RadioButton.class);
    target.rtXinyong = Utils.findRequiredViewAsType(source, R.id.rt_xinyong, "field 'rtXinyong'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BandCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.etBankcardnumber = null;
    target.etBankcardmingcheng = null;
    target.etBankcardprovence = null;
    target.etBankcardname = null;
    target.etBankcardcity = null;
    target.tvBack = null;
    target.tvRight = null;
    target.rg = null;
    target.btSubmit = null;
    target.rtChuxu = null;
    target.rtXinyong = null;

    // The listeners are removed and the kept views released, so the anonymous listener classes no
    // longer hold the activity.
    view2131689668.setOnClickListener(null);
    view2131689668 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131689665.setOnClickListener(null);
    view2131689665 = null;
  }
}
