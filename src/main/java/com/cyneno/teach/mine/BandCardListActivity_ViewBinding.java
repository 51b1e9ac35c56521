/*
 * Looks up BandCardListActivity's views by id and stores them in its package-visible fields. It
 * also routes clicks on tv_right and tv_back to onViewClicked. All lookups happen in the
 * constructor, and unbind reverses them and may run only once.
 */
package com.cyneno.teach.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyneno.teach.R;
import com.cyneno.teach.utils.nodata.StatusFrameLayout;

public class BandCardListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes it the marker that rejects a second unbind.
   */
  private BandCardListActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View tvRightView;
  private View tvBackView;

  @UiThread
  public BandCardListActivity_ViewBinding(BandCardListActivity target) {
    // Searches the whole window content, so it must run after setContentView has inflated
    // activity_cardlist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BandCardListActivity_ViewBinding(final BandCardListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the description string names the
    // field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener lets a quick double tap reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    // tv_back has no field in the activity, only the click method, so the view is kept just in
    // tvBackView.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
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
    BandCardListActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.statusLayout = null;
    target.tvRight = null;
    target.lv = null;

    // Listeners are cleared so the views no longer hold the activity through the DebouncingOnClickListener.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
