/*
 * Links CourseDetailActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up every field's view by id and checks its type. It attaches debouncing click
 * listeners to the follow heart, the cart icon and the back text, and all three call
 * onViewClicked, which switches on the view id. unbind clears the fields and removes the three
 * listeners, and it throws if it is called twice.
 */
package com.cyneno.teach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CourseDetailActivity_ViewBinding implements Unbinder
{
  /**
   * Set to null by unbind. A later unbind sees that null value and throws.
   */
  private CourseDetailActivity target;
  /**
   * Holds the follow heart so that unbind can remove its listener.
   */
  private View view2131689684;
  /**
   * Holds the cart icon so that unbind can remove its listener.
   */
  private View view2131689683;
  /**
   * Holds the back text. It has no field on the activity and is kept only to remove its listener.
   */
  private View view2131689706;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity activity)
  {
    // With only the activity given, the window's decor view is the root that every lookup
    // searches.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View view)
  {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(view, R.id.pager, "field 'pager'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvTeachername = Utils.findRequiredViewAsType(view, R.id.tv_teachername, "field 'tvTeachername'", TextView.class);
    // The heart needs both a field and a listener, so it is looked up once and then cast to
    // ImageView for the field.
    View clickView = Utils.findRequiredView(view, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(clickView, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131689684 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.tvTeacherrole = Utils.findRequiredViewAsType(view, R.id.tv_teacherrole, "field 'tvTeacherrole'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(view, R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvCoursestarttime = Utils.findRequiredViewAsType(view, R.id.tv_coursestarttime, "field 'tvCoursestarttime'", TextView.class);
    target.tvCourseendtime = Utils.findRequiredViewAsType(view, R.id.tv_courseendtime, "field 'tvCourseendtime'", TextView.class);
    target.tvCourseaddress = Utils.findRequiredViewAsType(view, R.id.tv_courseaddress, "field 'tvCourseaddress'", TextView.class);
    target.tvCoursecost = Utils.findRequiredViewAsType(view, R.id.tv_coursecost, "field 'tvCoursecost'", TextView.class);
    // clickView is reused here for the cart icon, which is also both a field and a click target.
    clickView = Utils.findRequiredView(view, R.id.iv_addcar, "field 'ivAddcar' and method 'onViewClicked'");
    target.ivAddcar = Utils.castView(clickView, R.id.iv_addcar, "field 'ivAddcar'", ImageView.class);
    view2131689683 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // This reuses the view parameter, so the root is lost after this line. That is why the back
    // lookup comes after all the other lookups.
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
    CourseDetailActivity target = this.target;
    // Blocks a second unbind.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvTitle = null;
    target.tabs = null;
    target.pager = null;
    target.ivHead = null;
    target.tvTeachername = null;
    target.ivCollect = null;
    target.tvTeacherrole = null;
    target.flowLayout = null;
    target.rlTop = null;
    target.tvCoursestarttime = null;
    target.tvCourseendtime = null;
    target.tvCourseaddress = null;
    target.tvCoursecost = null;
    target.ivAddcar = null;
    // Listeners are removed after the fields are cleared, and the kept views are then dropped so
    // they no longer hold the listeners.
    view2131689684.setOnClickListener(null);
    view2131689684 = null;
    view2131689683.setOnClickListener(null);
    view2131689683 = null;
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
  }
}
