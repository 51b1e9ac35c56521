/*
 * Shows a paged list of courses, filtered by the category selected in CourseFragment and by a
 * city, inside a pull-to-refresh view with a status layout for empty and error states. getData
 * asks for page pageNo with 10 items and handles the reply asynchronously: page 1 replaces
 * personList, later pages append to it, and the visible view is then switched between the list and
 * the status layout. Pulling down and calling refresh() both restart from page 1. Pulling up moves
 * pageNo forward while it is below totalPage, which each successful reply updates.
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
import com.cyneno.teach.adpters.CourseAdapter;
import com.cyneno.teach.bean.CourseListData;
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

@SuppressLint("ValidFragment")
public class CourseListFragment extends Fragment {

    /**
     * Handed to CourseAdapter by reference, so getData changes this same list in place and then
     * notifies the adapter instead of replacing it.
     */
    List<CourseListData.DataBean> personList = new ArrayList<>();
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    StatusFrameLayout statusLayout;
    CourseAdapter adapter;
    LinearLayoutManager layoutManager;
    int lastVisibleItem = 0;
    private boolean isBottom = false;
    /**
     * 1-based number of the page last requested. onLoadMore increases it before calling getData,
     * and a refresh sets it back to 1.
     */
    private int pageNo = 1;

    /**
     * Stores the text in the arguments Bundle under "text", which the framework keeps when it
     * re-creates the fragment.
     */
    public static CourseListFragment newInstance(String text) {
        CourseListFragment fragment = new CourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page count from the latest successful reply. It starts at 1, so a pull-up before any reply
     * marks loading complete instead of asking for page 2.
     */
    int totalPage = 1;

    /**
     * Builds the category and city filters, then enqueues the request. The list and views change
     * only in the callback.
     */
    public void getData() {
        String sort = "";
        // With no category list, sort stays an empty string and is sent that way.
        if (CourseFragment.datalist != null) {
            sort = CourseFragment.datalist.get(CourseFragment.mypostion).getCourseTypeName();
        }
        // The "全部推荐" entry is sent as an empty sort, the same as when no category list exists.
        if (sort.equals("全部推荐")) {
            sort = "";
        }
        // A saved city takes priority. The location city is used only when the saved one is empty,
        // and with no location the city is sent as an empty string.
        String city = SPutils.get("city");
        if (StringUtils.isEmpty(city)) {
            if (MainActivity.myamapLocation != null) {
                String locationCity = MainActivity.myamapLocation.getCity();
                // 去掉末尾的"市"，没有时保留原名
                int end = locationCity.lastIndexOf("市");
                city = end >= 0 ? locationCity.substring(0, end) : locationCity;
            } else {
                city = "";
            }
        }
        // Page size is fixed at 10, and both numbers are sent as strings, along with an empty
        // fourth argument and the saved user id.
        RetrofitManager.getInstance().courseList(pageNo + "", 10 + "", city, "", sort, SPutils.get("UserId"))
                .enqueue(new MyCallback<CourseListData>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");
                        // The retry handler re-runs getData with the current pageNo, so a failed
                        // later page is requested again rather than skipped.
                        statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }

                    @Override
                    public void onResponse(CourseListData data) {
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            // totalPage arrives as a string. A non-numeric value makes
                            // Integer.valueOf throw NumberFormatException inside the callback.
                            totalPage = Integer.valueOf(data.getData().getTotalPage());
                            // Page 1 replaces the whole list, but the adapter is notified and the
                            // refresh indicator stopped only once the adapter exists.
                            if (pageNo == 1) {
                                personList.clear();
                                personList.addAll(data.getData().getData());
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                    xRefreshView.stopRefresh();
                                }
                            } else {
                                // Later pages are appended. For example, after pages 1 and 2 with
                                // 10 items each, page 3 grows the list from 20 to 30 items.
                                personList.addAll(data.getData().getData());
                                adapter.notifyDataSetChanged();
                                xRefreshView.stopLoadMore(false);
                            }
                            // The check runs on the combined list, so the empty view appears only
                            // when no page loaded so far had any items.
                            if (personList.size() == 0) {
                                statusLayout.showEmpty();
                                statusLayout.setVisibility(View.VISIBLE);
                                xRefreshView.setVisibility(View.GONE);
                            } else {
                                statusLayout.setVisibility(View.GONE);
                                xRefreshView.setVisibility(View.VISIBLE);
                            }

                            // With a single page, pull-up is closed at once. With more pages,
                            // onLoadMore marks loading complete once pageNo reaches totalPage.
                            if (totalPage == 1) {
                                xRefreshView.setLoadComplete(true);
                                xRefreshView.stopRefresh();
                            }
                        } else {
                            // On a non-success status the server message is shown with the same
                            // retry view, and personList is left unchanged.
                            UIUtils.showToast(data.getMsg());
                            statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData();
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragmnt_courselist, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_test_rv);
        xRefreshView = view.findViewById(R.id.xrefreshview);
        statusLayout = view.findViewById(R.id.status_layout);
        recyclerView.setHasFixedSize(true);
        // The adapter is created before the first getData call, so the page-1 reply can notify it.
        adapter = new CourseAdapter(personList, getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Pull-up loading is enabled but not automatic, so the user has to pull and release to
        // load the next page.
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));

        xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
        // Keeps the pull-up gesture available after setLoadComplete(true), so onLoadMore can still
        // fire and set loading complete again.
        xRefreshView.enablePullUpWhenLoadCompleted(true);

        // Both overrides only call super and add no behavior.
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
                // is marked complete. With totalPage 3, two pulls load pages 2 and 3, and a third
                // pull only sets loading complete.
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
                // After 500 ms the list restarts from page 1, its later pages loadable again.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Does nothing until the views exist. It also resets totalPage to 1 until the reply arrives,
     * and lets later pages load again.
     */
    public void refresh() {
        if (adapter != null) {//如果adapter不为null,则需要刷新
            if (xRefreshView != null && statusLayout != null) {
                pageNo = 1;
                totalPage = 1;
                xRefreshView.setLoadComplete(false);
                getData();
            }
        }
    }
}
