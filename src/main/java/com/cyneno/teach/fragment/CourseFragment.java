/*
 * Builds the course tab strip from the server's course types and keeps the static state that the
 * pages read. onCreateView sets up the search entry and calls getType. When the types arrive,
 * getType fills datalist and mypostion, creates one CourseListFragment per entry and gives them to
 * the pager. Every way of choosing a tab (swipe, single tap, double tap) stores the index in
 * mypostion and calls that page's refresh. onResume does the same through refush. fragmentslist
 * stays null until the types arrive, and refush checks for that.
 */
package com.cyneno.teach.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneno.teach.R;
import com.cyneno.teach.SearchCourseActivity;
import com.cyneno.teach.adpters.CoursePagerAdapter;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.utils.UIUtils;
import com.gxz.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * The 课程 tab, built like TeacherFragment: one CourseListFragment page per course type, with a
 * synthetic "全部推荐" first. The title opens SearchCourseActivity.
 */
@SuppressLint("ValidFragment")
public class CourseFragment extends Fragment {

    /**
     * Index 0 is "全部推荐" with an empty type id, then the server's types; index i matches tab i.
     * CourseListFragment reads the selected entry's name as its type filter.
     */
    static ArrayList<TypeData.Data> datalist;
    /**
     * Index of the selected tab, read by CourseListFragment.
     */
    static int mypostion;

    ViewPager pager;
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    TextView tvTitle;
    /**
     * Null until getType's answer arrives; entry i is the page for tab i and for datalist entry i.
     */
    ArrayList<CourseListFragment> fragmentslist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course, container, false);
        pager = view.findViewById(R.id.pager);
        mPagerSlidingTabStrip = view.findViewById(R.id.tabs);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("搜索课程");
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), SearchCourseActivity.class));
            }
        });
        // The tabs exist only after this asynchronous request answers; a failure leaves the pager
        // empty and fragmentslist null.
        getType();
        return view;
    }

    void getType() {
        RetrofitManager.getInstance().courseType().enqueue(new MyCallback<TypeData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(TypeData data) {
                // Three parallel lists are built so that index i matches across pages, titles and
                // types.
                ArrayList<CourseListFragment> list = new ArrayList<>();
                ArrayList<TypeData.Data> types = new ArrayList<>();
                ArrayList<String> titles = new ArrayList<>();
                TypeData.Data all = new TypeData.Data();
                all.setCourseTypeId("");
                all.setCourseTypeName("全部推荐");
                types.add(all);
                titles.add("全部推荐");
                list.add(new CourseListFragment());
                // If the server sends no types, only the 全部推荐 tab is created.
                for (TypeData.Data type : data.getData()) {
                    types.add(type);
                    titles.add(type.getCourseTypeName());
                    list.add(new CourseListFragment());
                }
                // Set before the pages exist, since each page reads them when it loads.
                datalist = types;
                mypostion = 0;
                fragmentslist = list;

                // Child fragment manager, because the pages are nested inside this fragment.
                pager.setAdapter(new CoursePagerAdapter(getChildFragmentManager(), titles, fragmentslist));
                mPagerSlidingTabStrip.setViewPager(pager);
                pager.setCurrentItem(0);
                // No page-change listener is attached yet at this point, so the first page is
                // refreshed directly.
                fragmentslist.get(0).refresh();
                // Swiping to a page records it as current and refreshes it; the two scroll
                // callbacks do nothing.
                mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        mypostion = position;
                        fragmentslist.get(position).refresh();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // A tap, single or double, also records and refreshes the tab, so tapping the tab
                // already shown reloads it even though the page does not change.
                mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
                    @Override
                    public void onSingleClickItem(int position) {
                        mypostion = position;
                        fragmentslist.get(position).refresh();
                    }

                    @Override
                    public void onDoubleClickItem(int position) {
                        mypostion = position;
                        fragmentslist.get(position).refresh();
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current page each time this tab returns to the front.
        refush();
    }

    /**
     * Refreshes the current tab once the tabs exist; onResume and MainActivity call it.
     */
    public void refush() {
        // Covers the time before getType answers and the case where it failed, when there are no
        // pages to index.
        if (fragmentslist != null) {
            fragmentslist.get(mypostion).refresh();
        }
    }
}
