/*
 * Lists the evaluations of one teacher, 10 per page, with pull-down refresh and pull-up paging,
 * and holds the row adapter for them. The teacher comes from the static
 * TeacherDetailActivity.teacherId and the viewer from the stored UserId, both read on every
 * getData call. onCreateView wires the list and refresh view and loads page 1. The refresh
 * listener sets pageNo and calls getData, whose callbacks fill or extend personList, update
 * totalPage and stop the indicators. PingJiaAdapter reads the same personList object, so each
 * change is followed by notifyDataSetChanged.
 */
package com.cyneno.teach.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewFooter;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.TeacherDetailActivity;
import com.cyneno.teach.bean.TeachereValuateData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The 他的评价 page of TeacherDetailActivity: the evaluations of TeacherDetailActivity.teacherId,
 * 10 a page, made like HisCourseFragment.
 */
@SuppressLint("ValidFragment")
public class HisPingJiaFragment extends Fragment {

    /**
     * Read in place by PingJiaAdapter; it is only cleared and added to, never reassigned.
     */
    List<TeachereValuateData.DataBean> personList = new ArrayList<>();
    RecyclerView recyclerView;
    XRefreshView xRefreshView;
    PingJiaAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * 1-based page of the latest request: raised by pull-up, reset to 1 by pull-down, lowered
     * again when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Starts at 1, so until a first answer arrives, pull-up only marks the list complete.
     */
    int totalPage = 1;

    void getData() {
        // The numbers go as strings: page 2 is sent as "2" and the page size as "10".
        RetrofitManager.getInstance().teachereValuate(TeacherDetailActivity.teacherId, SPutils.get("UserId"), pageNo + "", 10 + "")
                .enqueue(new MyCallback<TeachereValuateData>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");
                        // A failed later page is asked for again next time; the indicator stops.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        xRefreshView.stopRefresh();
                        xRefreshView.stopLoadMore(false);
                    }

                    @Override
                    public void onResponse(TeachereValuateData data) {
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            // A totalPage of "3" lets pull-up load pages 2 and 3, then marks the
                            // list complete.
                            totalPage = Integer.valueOf(data.getData().getTotalPage());
                            // Page 1 is a fresh load, so old rows are dropped first; later pages
                            // append and close the pull-up footer instead.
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
                            // With one page there is nothing more to load, so the footer is set
                            // complete at once.
                            if (totalPage == 1) {
                                xRefreshView.setLoadComplete(true);
                                xRefreshView.stopRefresh();
                            }
                        } else {
                            UIUtils.showToast(data.getMsg());
                            // The same rollback as on network failure: a failed page 3 leaves
                            // pageNo at 2, so the next pull-up asks for page 3 again.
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
        recyclerView = view.findViewById(R.id.recycler_view_test_rv);
        xRefreshView = view.findViewById(R.id.xrefreshview);
        recyclerView.setHasFixedSize(true);
        adapter = new PingJiaAdapter(personList, getActivity());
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
                // After one second, pageNo rises and a page is fetched only while pageNo is below
                // totalPage; at the last page the list is only marked complete.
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
                        // Page 1 makes onResponse replace the list, and clearing the complete flag
                        // lets pull-up work again after the end was reached.
                        pageNo = 1;
                        xRefreshView.setLoadComplete(false);
                        getData();
                    }
                }, 500);
            }
        });
        // First load, once the views and listener are in place.
        getData();
        return view;
    }

    /**
     * One evaluation a row (item_pingjia): evaluator's picture and name, time, content, and the
     * teacher's answer when there is one.
     */
    static class PingJiaAdapter extends BaseRecyclerAdapter<PingJiaAdapter.SimpleAdapterViewHolder> {
        private List<TeachereValuateData.DataBean> list;
        private Context context;

        /**
         * Keeps the fragment's list object itself, so rows added there show after
         * notifyDataSetChanged.
         */
        PingJiaAdapter(List<TeachereValuateData.DataBean> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getAdapterItemCount() {
            return list.size();
        }

        /**
         * Holder for the adapter's extra views, such as the custom load-more footer; with isItem
         * false it looks up no child views.
         */
        @Override
        public SimpleAdapterViewHolder getViewHolder(View view) {
            return new SimpleAdapterViewHolder(view, false);
        }

        @Override
        public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pingjia, parent, false);
            return new SimpleAdapterViewHolder(view, true);
        }

        @Override
        public void onBindViewHolder(SimpleAdapterViewHolder holder, int position, boolean isItem) {
            // position indexes the shared list directly; getAdapterItemCount returns that list's
            // size, so the two agree.
            TeachereValuateData.DataBean bean = list.get(position);
            GlideImgManager.glideLoader(context, bean.getEvaluateUserHeadPic(), R.mipmap.logo_hui,
                    R.mipmap.logo_hui, holder.iv_head, 0);
            holder.tv_name.setText(bean.getEvaluateUserName());
            holder.tv_time.setText(bean.getTeacherEvaluateCreateTime());
            holder.tv_content.setText(bean.getTeacherEvaluateContext());
            // Rows are reused, so visibility is set in both branches; otherwise a reused row could
            // keep an earlier row's reply shown or hidden.
            if (StringUtils.isEmpty(bean.getTeacherEvaluateResponse())) {
                holder.tv_response.setVisibility(View.GONE);
            } else {
                holder.tv_response.setVisibility(View.VISIBLE);
                holder.tv_response.setText("老师回复：" + bean.getTeacherEvaluateResponse());
            }
        }

        class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
            ImageView iv_head;
            TextView tv_name;
            TextView tv_time;
            TextView tv_content;
            TextView tv_response;

            SimpleAdapterViewHolder(View rootView, boolean isItem) {
                super(rootView);
                // Only real rows have these children; for footer views the fields stay null.
                if (isItem) {
                    iv_head = rootView.findViewById(R.id.iv_head);
                    tv_name = rootView.findViewById(R.id.tv_name);
                    tv_time = rootView.findViewById(R.id.tv_time);
                    tv_content = rootView.findViewById(R.id.tv_content);
                    tv_response = rootView.findViewById(R.id.tv_response);
                }
            }
        }
    }
}
