/*
 * Loads one page of orders for the current MyOrderActivity tab and shows them, an empty state, or
 * a retry prompt. getData chooses the teacher or student order request from the cached user info,
 * sends the tab index as the order status and merges the result into personList, which
 * OrderAdapter shares. Pull-down refresh, pull-up paging and the public refresh all set pageNo and
 * call getData; only refresh also resets totalPage. The StatusFrameLayout and the XRefreshView
 * take turns being visible: an empty list or any failure hides the list view.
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
import com.cyneno.teach.adpters.OrderAdapter;
import com.cyneno.teach.bean.OrderListData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.nodata.StatusFrameLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * One tab of MyOrderActivity: the user's orders of the selected tab's status
 * (MyOrderActivity.mypostion, "0" 待支付 to "5" 拒绝退款), 10 a page. A teacher sees the orders on
 * his courses.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends Fragment {

    /**
     * Read in place by OrderAdapter; only cleared and added to, never reassigned.
     */
    List<OrderListData.DataBean> personList = new ArrayList<>();
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    StatusFrameLayout statusLayout;
    OrderAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * 1-based page for the next getData; raised by pull-up and reset to 1 by pull-down and
     * refresh.
     */
    private int pageNo = 1;
    int totalPage = 1;

    public void getData() {
        // The tab index is the status code, so tab 3 sends "3". It is read on every call, so a
        // reload after switching tabs fetches the new tab's orders.
        String orderStatus = MyOrderActivity.mypostion + "";
        Call<OrderListData> call;
        // The teacher request is used only when user info is loaded and isStudent is anything but
        // "1"; with no user info cached, the student request is used.
        if (Constant.userInfoData != null && Constant.userInfoData.getData() != null
                && !"1".equals(Constant.userInfoData.getData().getIsStudent())) {
            call = RetrofitManager.getInstance().teacherorderList(SPutils.get("UserId"), pageNo + "", 10 + "", orderStatus);
        } else {
            call = RetrofitManager.getInstance().orderList(SPutils.get("UserId"), pageNo + "", 10 + "", orderStatus);
        }
        call.enqueue(new MyCallback<OrderListData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
                showRetry();
            }

            @Override
            public void onResponse(OrderListData data) {
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    // A totalPage of "2" lets one pull-up load page 2, after which pull-up only
                    // marks the list complete.
                    totalPage = Integer.valueOf(data.getData().getTotalPage());
                    // Page 1 replaces the rows and stops the pull-down indicator; later pages
                    // append and stop the pull-up footer.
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
                    // Checked after merging, so the empty state shows only when no rows are held
                    // at all, not when a later page comes back empty.
                    if (personList.size() == 0) {
                        statusLayout.showEmpty();
                        statusLayout.setVisibility(View.VISIBLE);
                        xRefreshView.setVisibility(View.GONE);
                    } else {
                        // Setting both views back also undoes an earlier retry or empty state once
                        // data arrives.
                        statusLayout.setVisibility(View.GONE);
                        xRefreshView.setVisibility(View.VISIBLE);
                    }
                    // With one page there is nothing more to load, so the footer is set complete
                    // at once.
                    if (totalPage == 1) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.stopRefresh();
                    }
                } else {
                    UIUtils.showToast(data.getMsg());
                    showRetry();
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
        adapter = new OrderAdapter(personList, getActivity());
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
                // After one second: pageNo 1 with totalPage 2 loads page 2, and at the last page
                // the list is only marked complete.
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
                        // re-enables pull-up.
                        pageNo = 1;
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        getData();
        return view;
    }

    /**
     * The retry state in place of the list; a tap on it loads the same page again.
     */
    void showRetry() {
        // The prompt stays in place of the list until a reload succeeds; the retry calls getData
        // without changing pageNo.
        statusLayout.showError("\ue6e4点击重新加载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Hides the list so only the retry prompt is visible; a later success makes the list
        // visible again.
        xRefreshView.setVisibility(View.GONE);
    }

    /**
     * Reloads from page 1 for the current tab; does nothing until the views exist (MyOrderActivity
     * calls it right after setting the pager's adapter).
     */
    public void refresh() {
        if (adapter != null && xRefreshView != null && statusLayout != null) {
            pageNo = 1;
            // totalPage also returns to 1, so a pull-up before the new answer arrives marks the
            // list complete instead of paging with the old tab's count.
            totalPage = 1;
            // Clearing the complete flag re-enables pull-up for a tab whose list had reached its
            // end.
            xRefreshView.setLoadComplete(false);
            getData();
        }
    }
}
