/*
 * Shows three booking-management tabs in a ViewPager under a PagerSlidingTabStrip, each backed by
 * its own OrderManagerListFragment. It reuses the activity_myorder layout. Label and fragment
 * lists are filled in the same order, so the adapter pairs them by index. Page selection, single
 * tap and double tap on a tab store the index in the static mypostion and refresh that fragment,
 * and onResume refreshes the stored index again.
 */
package com.cyneno.teach.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.OrdermanagerPagerAdapter;
import com.cyneno.teach.fragment.OrderManagerListFragment;
import com.cyneno.teach.utils.AppManager;

import java.util.ArrayList;

public class MyOrderManagerActivity extends FragmentActivity {

    ArrayList<String> list;
    /**
     * Index of the tab to refresh in onResume, valid in 0..2. It is static and separate from
     * MyOrderActivity.mypostion, and onCreate resets it to 0.
     */
    public static int mypostion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    private ArrayList<OrderManagerListFragment> fragmentslist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares its layout with MyOrderActivity, so the ids tv_title, tabs and pager must all be
        // present for the binding.
        setContentView(R.layout.activity_myorder);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("预约管理");
        fragmentslist=new ArrayList<OrderManagerListFragment>();
        list = new ArrayList<String>();
        list.add("全部");
        fragmentslist.add(new OrderManagerListFragment());
        list.add("待处理");
        fragmentslist.add(new OrderManagerListFragment());
        list.add("已处理");
        fragmentslist.add(new OrderManagerListFragment());
        // Three labels and three fragments were added in pairs above, and the adapter matches them
        // by position.
        pager.setAdapter(new OrdermanagerPagerAdapter(getSupportFragmentManager(), list, fragmentslist));
        // The adapter must be set before the strip reads its pages.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        mypostion = 0;
        // Loads tab 0 directly, because the listeners below are not yet attached.
        fragmentslist.get(0).refresh();
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                mypostion=i;
                fragmentslist.get(i).refresh();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Title taps refresh the tapped tab even if it is already selected.
        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                mypostion=position;
                fragmentslist.get(position).refresh();
            }

            @Override
            public void onDoubleClickItem(int position) {
                mypostion=position;
                fragmentslist.get(position).refresh();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // mypostion is 0..2 here, because it is set only in onCreate or from positions this
        // three-page pager reports.
        fragmentslist.get(mypostion).refresh();
    }
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
