/*
 * Connects TeacherDetailActivity's annotated fields and click method to views in a layout. The
 * constructor looks each id up under a root view, casts the result and assigns it to the matching
 * field, then attaches debouncing click listeners on the heart icon and the back text that both
 * forward to onViewClicked. unbind reverses this: it nulls every bound field, removes the two
 * listeners and clears its own references, and may run only once.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TeacherDetailActivity_ViewBinding implements Unbinder {
  private TeacherDetailActivity target;

  /**
   * These two fields keep the clicked views so unbind can remove their listeners; the heart icon
   * goes in the first, the back text in the second.
   */
  private View view2131689684;

  private View view2131689706;

  @UiThread
  public TeacherDetailActivity_ViewBinding(TeacherDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherDetailActivity_ViewBinding(final TeacherDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTeachername = Utils.findRequiredViewAsType(source, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
    // The heart icon is fetched untyped first because it serves both as a field and as a click
    // target; the same view is then cast for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131689684 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherrole = Utils.findRequiredViewAsType(source, R.id.tv_teacherrole, "field 'tvTeacherrole'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.tvNumpingfen = Utils.findRequiredViewAsType(source, R.id.tv_numpingfen, "field 'tvNumpingfen'", TextView.class);
    target.tvNumfudao = Utils.findRequiredViewAsType(source, R.id.tv_numfudao, "field 'tvNumfudao'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    // The back text has no field, only the click method, so it is looked up without a cast.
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
    TeacherDetailActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tabs = null;
    target.pager = null;
    target.ivHead = null;
    target.tvTeachername = null;
    target.ivCollect = null;
    target.tvTeacherrole = null;
    target.ratingBar = null;
    target.tvNumpingfen = null;
    target.tvNumfudao = null;
    target.flowLayout = null;
    target.ivSex = null;

    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
