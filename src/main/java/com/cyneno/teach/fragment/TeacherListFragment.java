/*
 * Shows a paged list of teachers from teacherList in a RecyclerView inside an XRefreshView,
 * filtered by course type and by city. getData reads TeacherFragment's shared tab state and the
 * city every time it runs, so each page request uses the current selection. Its reply replaces the
 * list on page 1 and appends on later pages. The pull-down and pull-up listeners, the retry tap
 * and refresh() all go through getData, with pageNo and totalPage deciding which page is next and
 * when loading stops.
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
import com.cyneno.teach.MainActivity;
import com.cyneno.teach.R;
import com.cyneno.teach.adpters.TeacherAdapter;
import com.cyneno.teach.bean.TeacherListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.nodata.StatusFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged teacher list of the course type selected in TeacherFragment and of the city, 10 a page;
 * the twin of CourseListFragment.
 */
@SuppressLint("ValidFragment")
public class TeacherListFragment extends Fragment {

    /**
     * Passed to TeacherAdapter at creation, then filled in place by getData before each
     * notifyDataSetChanged.
     */
    List<TeacherListData.DataBean> personList = new ArrayList<>();
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    StatusFrameLayout statusLayout;
    TeacherAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * 1-based page for the next request; getData itself never changes it, so a retry asks for the
     * same page.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful reply; it bounds load-more.
     */
    int totalPage = 1;

    /**
     * The type is the selected tab's name ("全部推荐" is sent as empty). The city is the saved
     * "city", else the located city without its trailing "市", else empty.
     */
    public void getData() {
        String sort = "";
        // Without a tab list the type stays empty, which is the same as the all-recommended tab.
        if (TeacherFragment.datalist != null) {
            // Reads TeacherFragment's static selected index, so the type follows whichever tab is
            // selected when the request is built.
            sort = TeacherFragment.datalist.get(TeacherFragment.mypostion).getCourseTypeName();
        }
        if ("全部推荐".equals(sort)) {
            sort = "";
        }
        String city = SPutils.get("city");
        if (StringUtils.isEmpty(city)) {
            if (MainActivity.myamapLocation != null) {
                String locationCity = MainActivity.myamapLocation.getCity();
                // lastIndexOf cuts at the last 市: a located "北京市" gives end 2 and sends "北京",
                // while a name without 市 gives end -1 and is sent whole.
                int end = locationCity.lastIndexOf("市");
                city = end >= 0 ? locationCity.substring(0, end) : locationCity;
            } else {
                city = "";
            }
        }
        // Arguments in order: page, page size 10, city, an always-empty string, course type and
        // the saved user id.
        RetrofitManager.getInstance().teacherList(pageNo + "", 10 + "", city, "", sort, SPutils.get("UserId"))
                .enqueue(new MyCallback<TeacherListData>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");
                        showRetry();
                    }

                    @Override
                    public void onResponse(TeacherListData data) {
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            // totalPage must be a numeric string, or Integer.valueOf throws.
                            totalPage = Integer.valueOf(data.getData().getTotalPage());
                            // The first page replaces the rows so a new tab or city never mixes
                            // with old results; later pages append and close the footer with
                            // stopLoadMore(false).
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
                            // Emptiness is judged on the whole list after merging; an empty first
                            // page swaps the refresh view for the empty state.
                            if (personList.size() == 0) {
                                statusLayout.showEmpty();
                                statusLayout.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                            } else {
                                statusLayout.setVisibility(View.GONE);
                                xRefreshView.setVisibility(View.VISIBLE);
                            }
                            // A total of one page means there is nothing to load more of, so a
                            // reply with totalPage "1" locks the footer right after page 1.
                            if (totalPage == 1) {
                                xRefreshView.setLoadComplete(true);
                                xRefreshView.stopRefresh();
                            }
                        } else {
                            // Non-success status: the server's msg is toasted and the retry state
                            // shown; personList is left as it was.
                            UIUtils.showToast(data.getMsg());
                            showRetry();
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Reuses the course list layout, which must contain the recycler view, refresh view and
        // status layout looked up below.
        View view = inflater.inflate(R.layout.fragmnt_courselist, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_test_rv);
        xRefreshView = view.findViewById(R.id.xrefreshview);
        statusLayout = view.findViewById(R.id.status_layout);
        recyclerView.setHasFixedSize(true);
        adapter = new TeacherAdapter(personList, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // The next page loads only on a release after pulling past the end, and
        // enablePullUpWhenLoadCompleted keeps that gesture available once loading is marked
        // complete.
        xRefreshView.setAutoLoadMore(false);
        // The footer view belongs to the adapter.
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onLoadMore(boolean isSilence) {
                // 1 s delay on the Handler's thread; e.g. at pageNo 2 with totalPage 2 nothing is
                // requested and loading is just marked complete.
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
                // After 500 ms the page goes back to 1 and the complete flag is cleared, so a
                // longer result can page again.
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
        // Initial request, made only after the adapter and listener are set, because the reply
        // uses both.
        getData();
        return view;
    }

    /**
     * The retry state in place of the list; a tap on it loads the same page again.
     */
    void showRetry() {
        statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Hiding the refresh view leaves the retry text as the only way to reload; getData shows
        // the list again on success.
        xRefreshView.setVisibility(View.GONE);
    }

    /**
     * Reloads from page 1; does nothing until the views exist (TeacherFragment calls it right after
     * setting the pager's adapter).
     */
    public void refresh() {
        if (adapter != null && xRefreshView != null && statusLayout != null) {
            pageNo = 1;
            // totalPage is reset too, so until the reply lands a pull-up ends in
            // setLoadComplete(true) instead of asking for page 2.
            totalPage = 1;
            xRefreshView.setLoadComplete(false);
            getData();
        }
    }
}
