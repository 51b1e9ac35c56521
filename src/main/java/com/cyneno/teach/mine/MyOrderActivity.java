/*
 * Shows six order tabs in a ViewPager with a PagerSlidingTabStrip above it, and each tab is backed
 * by its own OrderListFragment. onCreate fills the label list and the fragment list together, so
 * index i in one matches index i in the other, and passes both to OrderPagerAdapter. Selecting a
 * page, tapping a tab or double-tapping a tab stores the index in the static mypostion and calls
 * refresh on that fragment. onResume refreshes the fragment at the same index again. The activity
 * joins AppManager on create and leaves it on destroy.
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
import com.cyneno.teach.adpters.OrderPagerAdapter;
import com.cyneno.teach.fragment.OrderListFragment;
import com.cyneno.teach.utils.AppManager;

import java.util.ArrayList;

public class MyOrderActivity extends FragmentActivity {

    /**
     * Tab labels, added in the same order as fragmentslist so the adapter can pair them by index.
     */
    ArrayList<String> list;
    /**
     * Index of the tab to refresh in onResume, valid in 0..5. It is static; onCreate sets it back
     * to 0, the tab the pager opens on.
     */
    public static int mypostion;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * One fragment per tab, indexed by mypostion, so the size of this list sets the valid range of
     * mypostion.
     */
    private ArrayList<OrderListFragment> fragmentslist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder);
        // Binding must run before tvTitle, tabs or pager are used below, because those fields are
        // null until then.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("我的订单");
        fragmentslist=new ArrayList<OrderListFragment>();
        list = new ArrayList<String>();
        list.add("　待支付　　　　 　　　　");
        fragmentslist.add(new OrderListFragment());
        list.add("订单处理中");
        fragmentslist.add(new OrderListFragment());
        list.add("订单完成");
        fragmentslist.add(new OrderListFragment());
        list.add("退款中");
        fragmentslist.add(new OrderListFragment());
        list.add("退款完成");
        fragmentslist.add(new OrderListFragment());
        list.add("拒绝退款");
        fragmentslist.add(new OrderListFragment());
        // At this point both lists hold six entries, one label for each fragment.
        pager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager(), list, fragmentslist));
        // The strip reads its tabs from the pager, so the adapter has to be set first.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);
        mypostion = 0;
        // The first tab is loaded directly here, because the page-change listener is attached only
        // on the next lines.
        fragmentslist.get(0).refresh();
        // A page selected by swipe or by code stores its index and reloads that tab's fragment.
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
        // Tapping a tab title, once or twice, stores the index and refreshes, even when that tab
        // is already showing.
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
        // Removes this activity from the AppManager list it joined in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so on first start tab 0 is refreshed both there
        // and here.
        fragmentslist.get(mypostion).refresh();
    }
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}
