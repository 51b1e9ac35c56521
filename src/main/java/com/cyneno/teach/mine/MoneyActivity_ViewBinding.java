/*
 * Connects a MoneyActivity to its layout. The constructor looks up seven TextViews and four
 * RelativeLayouts by id and stores them in the activity's fields. It also attaches a debouncing
 * click listener to nine views, and each listener forwards to the activity's onViewClicked. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners. Every lookup is required, so construction must follow the activity's setContentView.
 * unbind clears the activity's fields and the listeners, and it may run only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class MoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value here is how unbind
   * detects a second call.
   */
  private MoneyActivity target;

  /**
   * Each of these nine fields holds a view that received a click listener. Five of them, such as
   * the tv_back view, have no field on the activity, so this reference is the only way unbind can
   * reach them.
   */
  private View backClick;
  private View canmoneyClick;
  private View chargemoneyClick;
  private View cannotmoneyClick;
  private View recordmoneyClick;
  private View bandcardClick;
  private View cardClick;
  private View alipayClick;
  private View bndAlipayClick;
  
  @UiThread
  public MoneyActivity_ViewBinding(MoneyActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found; the window must already have its content set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the tree or the
    // view is not a TextView, so a layout change fails here rather than as a later null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCanmoney = Utils.findRequiredViewAsType(source, R.id.tv_canmoney, "field 'tvCanmoney'", TextView.class);
    target.tvCannotmoney = Utils.findRequiredViewAsType(source, R.id.tv_cannotmoney, "field 'tvCannotmoney'", TextView.class);
    target.tvIsbandcard = Utils.findRequiredViewAsType(source, R.id.tv_isbandcard, "field 'tvIsbandcard'", TextView.class);
    target.tvIsbandalipay = Utils.findRequiredViewAsType(source, R.id.tv_isbandalipay, "field 'tvIsbandalipay'", TextView.class);
    // The view is looked up once and used for both the field cast and the listener, so the field
    // and the click target are the same instance.
    View view = Utils.findRequiredView(source, R.id.rl_bandcard, "field 'rlBandcard' and method 'onViewClicked'");
    target.rlBandcard = Utils.castView(view, R.id.rl_bandcard, "field 'rlBandcard'", RelativeLayout.class);
    bandcardClick = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so the one
    // onViewClicked method can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    cardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bandalipay, "field 'rlBndAlipay' and method 'onViewClicked'");
    target.rlBndAlipay = Utils.castView(view, R.id.rl_bandalipay, "field 'rlBndAlipay'", RelativeLayout.class);
    bndAlipayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These remaining ids have no field on the activity, so they only get listeners and are kept
    // in this binding alone.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_canmoney, "method 'onViewClicked'");
    canmoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_chargemoney, "method 'onViewClicked'");
    chargemoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cannotmoney, "method 'onViewClicked'");
    cannotmoneyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_recordmoney, "method 'onViewClicked'");
    recordmoneyClick = view;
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
    MoneyActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of dereferencing
    // listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDetail = null;
    target.tvMoney = null;
    target.tvCanmoney = null;
    target.tvCannotmoney = null;
    target.tvIsbandcard = null;
    target.tvIsbandalipay = null;
    target.rlBandcard = null;
    target.rlCard = null;
    target.rlAlipay = null;
    target.rlBndAlipay = null;

    // Removing each listener drops the anonymous listener's reference back to the activity, so
    // these views no longer point to it.
    bandcardClick.setOnClickListener(null);
    bandcardClick = null;
    cardClick.setOnClickListener(null);
    cardClick = null;
    alipayClick.setOnClickListener(null);
    alipayClick = null;
    bndAlipayClick.setOnClickListener(null);
    bndAlipayClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    canmoneyClick.setOnClickListener(null);
    canmoneyClick = null;
    chargemoneyClick.setOnClickListener(null);
    chargemoneyClick = null;
    cannotmoneyClick.setOnClickListener(null);
    cannotmoneyClick = null;
    recordmoneyClick.setOnClickListener(null);
    recordmoneyClick = null;
  }
}
