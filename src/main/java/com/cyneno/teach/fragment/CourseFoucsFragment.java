/*
 * Shows a paged list of the courses the current user follows, fetched 10 at a time from
 * careCourseList with the stored UserId. onCreateView builds the list and refresh view, wires
 * pull-down and pull-up to a listener, then calls getData for page 1. getData reads the shared
 * pageNo field, and the listener sets pageNo before each call. On success the callbacks replace or
 * extend personList, which the adapter reads in place. On failure they step pageNo back so the
 * same page is requested next time. totalPage, taken from each successful answer, limits how far
 * pull-up can go.
 */
package com.cyneno.teach.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.CourseFoucsAdapter;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The 关注课程 page of MyFoucsActivity: the courses the user follows, 10 a page; the twin of
 * TeacherFoucsFragment.
 */
@SuppressLint("ValidFragment")
public class CourseFoucsFragment extends Fragment {

    XRefreshView xRefreshView;
    RecyclerView recyclerView;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    List<CourseListData.DataBean> personList = new ArrayList<>();
    CourseFoucsAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * 1-based page for the next getData call: raised before a load-more and reset to 1 on refresh.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so a pull-up before any answer finds pageNo not below totalPage and only marks
     * the list complete.
     */
    int totalPage = 1;

    public void getData() {
        RetrofitManager.getInstance().careCourseList(SPutils.get("UserId"), pageNo + "", "10").enqueue(new MyCallback<CourseListData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
                // A failed later page is asked for again on the next pull, and the indicator stops.
                if (pageNo > 1) {
                    pageNo--;
                }
                xRefreshView.stopRefresh();
                xRefreshView.stopLoadMore(false);
            }

            @Override
            public void onResponse(CourseListData data) {
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    // Refreshed on every success, so if the server's page count changes, pull-up
                    // follows the new count.
                    totalPage = Integer.valueOf(data.getData().getTotalPage());
                    // Page 1 is a fresh load, so old rows are dropped and the pull-down indicator
                    // is stopped; later pages append and stop the pull-up footer instead.
                    if (pageNo == 1) {
                        personList.clear();
                        personList.addAll(data.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopRefresh();
                    } else {
                        personList.addAll(data.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopLoadMore(false);
                    }
                    // A single page leaves nothing to load, so the footer is set complete at once;
                    // after a first answer with totalPage 1, a pull-up only shows the completed
                    // state.
                    if (totalPage == 1) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.stopRefresh();
                    }
                } else {
                    UIUtils.showToast(data.getMsg());
                    // A non-success status is rolled back like a network failure: a failed page 3
                    // leaves pageNo at 2, so the next pull-up asks for page 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(false);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnt_courselist, container, false);
        xRefreshView = view.findViewById(R.id.xrefreshview);
        recyclerView = view.findViewById(R.id.recycler_view_test_rv);
        recyclerView.setHasFixedSize(true);
        adapter = new CourseFoucsAdapter(personList, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // The request starts one second after the pull-up; with pageNo 2 and totalPage 3
                // it loads page 3, and with pageNo 3 it only marks the list complete.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNo < totalPage) {
                            pageNo++;
                            getData();
                        } else {
                            xRefreshView.setLoadComplete(true);
                        }
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(boolean isPullDown) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Page 1 makes onResponse clear the list, and clearing the complete flag
                        // lets pull-up work again after the list had reached its end.
                        pageNo = 1;
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        // First load, run as soon as the views and listener are in place.
        getData();
        return view;
    }
}
