/*
 * Shows a paged list of the courses of the teacher whose id is in TeacherDetailActivity.teacherId,
 * with pull-down refresh and pull-up loading. getData asks for page pageNo with 10 items: page 1
 * replaces personList and later pages append to it. Failures step pageNo back, so the same page is
 * asked for again. ButterKnife binds the RecyclerView and XRefreshView before the adapter and
 * listeners are set up, and every network call starts only after that setup.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.cyneno.teach.R;
import com.cyneno.teach.TeacherDetailActivity;
import com.cyneno.teach.adpters.TeacherCourseAdapter;
import com.cyneno.teach.bean.TeacherCourseData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HisCourseFragment extends Fragment {
    Unbinder unbinder;
    /**
     * Shared by reference with TeacherCourseAdapter, which is notified after each change.
     */
    List<TeacherCourseData.DataBean> personList = new ArrayList<>();
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;
    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    TeacherCourseAdapter adapter;
    LinearLayoutManager layoutManager;
    int lastVisibleItem = 0;
    private boolean isBottom = false;
    /**
     * 1-based page number. onLoadMore raises it before the request, and getData lowers it again
     * when that request fails.
     */
    private int pageNo = 1;

    //用来创建带参Fragment，
    public static HisCourseFragment newInstance(String text) {
        HisCourseFragment fragment = new HisCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page count from the latest successful reply. It starts at 1, so pull-up marks loading
     * complete until a reply reports more pages.
     */
    int totalPage = 1;

    void getData() {
        // Arguments are teacher id, saved user id, page number and a fixed page size of 10, all
        // sent as strings.
        RetrofitManager.getInstance().teacherCourse(TeacherDetailActivity.teacherId, SPutils.get("UserId"), pageNo + "", 10 + "")
                .enqueue(new MyCallback<TeacherCourseData>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        // A failed later page is asked for again next time; the indicator stops.
                        UIUtils.showToast("服务器异常 ！");
                        // For example, a pull from page 2 to 3 that fails leaves pageNo at 2, so
                        // the next pull asks for page 3 again. Page 1 is never lowered.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        // Both stop calls run, so whichever indicator started the request is
                        // cleared.
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore(false);
                    }

                    @Override
                    public void onResponse(TeacherCourseData data) {
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            // A non-numeric totalPage makes Integer.valueOf throw
                            // NumberFormatException inside the callback.
                            totalPage = Integer.valueOf(data.getData().getTotalPage());
                            // The adapter always exists here because onCreateView creates it
                            // before the first getData call.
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
                            // With a single page, pull-up is closed at once. Otherwise onLoadMore
                            // closes it once pageNo reaches totalPage.
                            if (totalPage == 1) {
                                xRefreshView.setLoadComplete(true);
                                xRefreshView.stopRefresh();
                            }
                        } else {
                            // A non-success status rolls pageNo back like a failure and leaves the
                            // current list unchanged.
                            UIUtils.showToast(data.getMsg());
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_hiscourse, container, false);
        // Fills the @BindView fields, so recyclerView and xRefreshView must not be used before
        // this line.
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);
        adapter = new TeacherCourseAdapter(personList, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Pull-up loading is enabled but not automatic, so the next page loads only after a pull
        // and release.
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        // Pull-up stays possible after loading is marked complete, so onLoadMore can still run and
        // set it complete again.
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setOnRecyclerViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // After one second, the next page is requested if one remains; otherwise loading
                // is marked complete. With totalPage 2, the first pull loads page 2 and the second
                // only sets loading complete.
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
                // After half a second the list restarts from page 1, and loading complete is
                // cleared so later pages can load again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        // First load of page 1, run each time the view is created.
        getData();
        return view;
    }
}
