/*
 * Fetches a teacher list page by page, ten items per request for the user id stored under
 * "UserId", and shows it in a RecyclerView wrapped in an XRefreshView. onCreateView binds the
 * views, connects the adapter to personList and loads page 1. Pulling down resets pageNo to 1, and
 * pulling up advances it while pages remain. The getData callback replaces personList for page 1
 * or appends to it for later pages, then stops the matching indicator. pageNo, totalPage and
 * personList are the state shared between the listeners and the callback.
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
import com.cyneno.teach.adpters.TeacherFoucsAdapter;
import com.cyneno.teach.bean.TeacherListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class TeacherFoucsFragment extends Fragment {

    @BindView(R.id.xrefreshview)
    XRefreshView xRefreshView;
    @BindView(R.id.recycler_view_test_rv)
    RecyclerView recyclerView;
    Unbinder unbinder;

    /**
     * Backing list shared with the adapter; only the getData callback changes it, and it notifies
     * the adapter right after each change.
     */
    List<TeacherListData.DataBean> personList = new ArrayList<>();
    TeacherFoucsAdapter adapter;
    int lastVisibleItem = 0;
    private boolean isBottom = false;

    /**
     * 1-based page to request next. onLoadMore raises it before fetching, onRefresh sets it to 1,
     * and a failed later page lowers it again, never below 1.
     */
    private int pageNo = 1;
    /**
     * Page count from the last successful reply. It starts at 1, so a pull-up before any reply
     * marks loading complete instead of fetching page 2.
     */
    int totalPage = 1;

    /**
     * Creates the fragment with the given text stored under the "text" argument key.
     */
    public static TeacherFoucsFragment newInstance(String text) {
        TeacherFoucsFragment fragment = new TeacherFoucsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * pageNo must already hold the wanted page when this is called, because the page number and
     * the page size "10" are sent as strings and the reply comes back asynchronously.
     */
    public void getData() {
        RetrofitManager.getInstance().careTeacherList(SPutils.get("UserId"),pageNo+"","10").enqueue(new MyCallback<TeacherListData>() {

            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
                // A failed later page is asked for again on the next pull, and the indicator stops.
                if (pageNo > 1) {
                    pageNo--;
                }
                if (xRefreshView != null) {
                    xRefreshView.stopRefresh();
                    xRefreshView.stopLoadMore(false);
                }
            }

            @Override
            public void onResponse(TeacherListData data) {
                // The view went before the reply (unbind cleared the views); onCreateView asks again.
                if (xRefreshView == null) {
                    return;
                }
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    // Parsed from a string, so a non-numeric total page value throws
                    // NumberFormatException here.
                    totalPage = Integer.valueOf(data.getData().getTotalPage());
                    // Page 1 replaces the list and ends the pull-down. A later page is appended
                    // and ends the pull-up; for example, page 3 adds its items after the twenty
                    // already shown.
                    if (pageNo==1) {
                        personList.clear();
                        personList.addAll(data.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopRefresh();
                    }else {
                        personList.addAll(data.getData().getData());
                        adapter.notifyDataSetChanged();
                        xRefreshView.stopLoadMore(false);
                    }
                    // With a single page there is nothing more to load, so the footer is marked
                    // complete right away.
                    if (totalPage == 1) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.stopRefresh();
                    }

                } else {
                    // A reply whose status is not success shows the server message and steps the
                    // page back, as onFailure does.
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragmnt_courselist, container, false);
        unbinder =  ButterKnife.bind(this, view);
        recyclerView.setHasFixedSize(true);

        adapter = new TeacherFoucsAdapter(personList, getActivity());
        // Kept in the layoutManager field declared below.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // XRefreshView
        recyclerView.setAdapter(adapter);
        // 设置刷新完成以后，headerview固定的时间
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setPullLoadEnable(true);
        // Loading more starts only on an explicit pull-up, not when the end of the list scrolls
        // into view.
        xRefreshView.setAutoLoadMore(false);
        adapter.setCustomLoadMoreView(new XRefreshViewFooter(getActivity()));
       xRefreshView.enableReleaseToLoadMore(true);
        xRefreshView.enableRecyclerViewPullUp(true);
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

        xRefreshView.setXRefreshViewListener(new XRefreshView. SimpleXRefreshListener() {
            @Override
            public void onLoadMore(final boolean isSilence) {
                // After a one-second delay, asks for the next page if one remains, otherwise marks
                // loading complete. The null check covers a view destroyed during the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNo < totalPage) {
                            pageNo++;
                            getData();
                        } else if (xRefreshView != null) {
                            xRefreshView.setLoadComplete(true);
                        }
                    }
                }, 1000);

            }

            @Override
            public void onRefresh(final boolean isPullDown) {
                // The list starts over from page 1, so its later pages can load again.
                xRefreshView.setLoadComplete(false);
                // Half a second later the page goes back to 1 and page 1 is fetched again, which
                // replaces the list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        getData();
                    }
                }, 500);
            }
        });

        // First load, run each time the view is created.
        getData();
        return view;
    }

    LinearLayoutManager layoutManager;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the bound views to null, which is why the delayed runnables and the
        // callbacks check xRefreshView first.
        unbinder.unbind();
    }

}
