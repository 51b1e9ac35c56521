/*
 * Connects MineFragment's bound fields and its click handler to a view tree. The constructor looks
 * up each id in source, casts the view and assigns it to the fragment, then installs debouncing
 * listeners on the four clickable views that forward to onViewClicked. It keeps those four views
 * so unbind can remove their listeners after it clears the fragment's fields.
 */
package com.cyneno.teach.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what detects a repeated unbind.
   */
  private MineFragment target;

  private View ivHeadView;
  private View ivEditView;
  private View rlOnlineView;
  private View rlAboutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Throws when the id is absent from source or the view has another type; the description
    // string names the field in that exception's message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivShenfen = Utils.findRequiredViewAsType(source, R.id.iv_shenfen, "field 'ivShenfen'", ImageView.class);
    target.tvInfoprecent = Utils.findRequiredViewAsType(source, R.id.tv_infoprecent, "field 'tvInfoprecent'", TextView.class);
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.tvOnline = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tvOnline'", TextView.class);
    target.ivAbout = Utils.findRequiredViewAsType(source, R.id.iv_about, "field 'ivAbout'", ImageView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    View view;
    // iv_head is both a field and a click target, so it is looked up once, then cast for the field
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener keeps rapid repeated taps from reaching onViewClicked twice in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_edit, rl_online and rl_about have click handlers but no fields, so only this class holds
    // references to them.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_online, "method 'onViewClicked'");
    rlOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    rlAboutView = view;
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
    // The target field is nulled before the fields are cleared, so a second call fails at the null
    // check instead of clearing again.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivShenfen = null;
    target.tvInfoprecent = null;
    target.gv = null;
    target.ivOnline = null;
    target.tvOnline = null;
    target.ivAbout = null;
    target.tvAbout = null;
    target.ivHead = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    rlOnlineView.setOnClickListener(null);
    rlOnlineView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
  }
}
