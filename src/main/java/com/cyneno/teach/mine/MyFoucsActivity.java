/*
 * Shows the 我的关注 screen: a ViewPager with two fragment tabs, followed courses and followed
 * teachers, under a PagerSlidingTabStrip. onCreate builds parallel title and fragment lists,
 * passes them to FoucsPagerAdapter, links the strip to the pager and starts on the first tab. The
 * back view finishes the activity. The activity is registered with AppManager in onCreate and
 * passed to finishActivity in onDestroy.
 */
package com.cyneno.teach.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.FoucsPagerAdapter;
import com.cyneno.teach.fragment.CourseFoucsFragment;
import com.cyneno.teach.fragment.TeacherFoucsFragment;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;

import java.util.ArrayList;

public class MyFoucsActivity extends FragmentActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foucs);
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("我的关注");
        ViewPager pager = findViewById(R.id.pager);
        PagerSlidingTabStrip tabs = findViewById(R.id.tabs);

        // Titles and fragments are added in pairs, so index i in one list belongs with index i in
        // the other. To add a tab, add to both lists in the same order.
        ArrayList<Fragment> tabBannerFragments = new ArrayList<>();
        ArrayList<String> tabBannerTitles = new ArrayList<>();

        tabBannerTitles.add("关注课程");
        tabBannerFragments.add(new CourseFoucsFragment());
        tabBannerTitles.add("关注老师");
        tabBannerFragments.add(new TeacherFoucsFragment());

        pager.setAdapter(new FoucsPagerAdapter(getSupportFragmentManager(), tabBannerTitles, tabBannerFragments));
        tabs.setViewPager(pager);
        // Index 0 is the course tab, the first pair added.
        pager.setCurrentItem(0);

        // The listener is registered on the tab strip, not the pager, and it only logs the index
        // of the selected page.
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                LogUtils.d("onPageSelected:" + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {

            @Override
            public void onSingleClickItem(int i) {
            }

            @Override
            public void onDoubleClickItem(int i) {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }


    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
