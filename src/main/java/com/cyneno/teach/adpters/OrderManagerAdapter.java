/*
 * Shows booking requests as RecyclerView cards and lets the user agree to or refuse the pending
 * ones. Binding fills course name, booker, booking time, image, status and one tag, and shows the
 * agree and refuse buttons only when the record is marked operable with "1". A click goes to
 * postHandle, which sends the operation and, after a success status, edits or removes that record
 * in the shared list and redraws everything. What is removed or kept depends on the static tab
 * index read from MyOrderManagerActivity when the reply arrives.
 */
package com.cyneno.teach.adpters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.OrderManagerListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.mine.MyOrderManagerActivity;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderManagerAdapter extends BaseRecyclerAdapter<OrderManagerAdapter.SimpleAdapterViewHolder> {
    /**
     * This is the same list object the caller passed in or setData supplied, and postHandle's
     * reply handler removes entries from it directly.
     */
    private List<OrderManagerListData.DataBean> list;
    private Context context;
    private int largeCardHeight;
    private int smallCardHeight;


    public OrderManagerAdapter(List<OrderManagerListData.DataBean> data, Context context) {
        this.list = data;
        this.context = context;
        // These are pixel heights from 150dp and 100dp, used only when the rows sit in a staggered
        // grid.
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    public void clear() {
        super.clear(list);
    }

    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }

    public OrderManagerListData.DataBean getItem(int position) {


        // This returns null for a position at or past the end; a negative position still throws
        // from list.get.
        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Holders built here have no views looked up, so they cannot be bound.
     */
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    public void insert(OrderManagerListData.DataBean data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder simpleAdapterViewHolder,final int position, boolean isItem) {

        // The position is final because both button listeners capture it and pass it to postHandle
        // at click time.
        OrderManagerListData.DataBean bean = list.get(position);
        simpleAdapterViewHolder.tv_coursename.setText(bean.getCourseName());

        simpleAdapterViewHolder.tv_teachername.setText("预约人：" + bean.getUserName());
        simpleAdapterViewHolder.tv_starttime.setText("预约时间：" + bean.getOrderCourseBeginTime());
        GlideImgManager.glideLoader(context, bean.getCoursePic(), R.mipmap.logo_hui, R.mipmap.logo_hui, simpleAdapterViewHolder.iv_head, 0);
        //是否可操作的状态，如果是1
        simpleAdapterViewHolder.tv_ordernstatue.setText(bean.getOrderCourseStatus());
        // Only the exact string "1" counts as operable; null or any other value takes the else
        // branch and hides both buttons. Setting visibility in both branches keeps recycled rows
        // from showing stale buttons.
        if ("1".equals(bean.getIsCanOperation())){
            //1，订单待处理，显示同意和不同意
            simpleAdapterViewHolder.tv_ordernstatue.setBackgroundResource(R.mipmap.daichuli_icon);
            simpleAdapterViewHolder.tv_agree.setVisibility(View.VISIBLE);
            simpleAdapterViewHolder.tv_disagree.setVisibility(View.VISIBLE);
            simpleAdapterViewHolder.tv_agree.setBackgroundResource(R.mipmap.yichuli_icon);
            simpleAdapterViewHolder.tv_disagree.setBackgroundResource(R.mipmap.yichuli_icon);
        }else {
            simpleAdapterViewHolder.tv_ordernstatue.setBackgroundResource(R.mipmap.yichuli_icon);
            simpleAdapterViewHolder.tv_agree.setVisibility(View.GONE);
            simpleAdapterViewHolder.tv_disagree.setVisibility(View.GONE);
        }
        // The tag adapter holds a single tag, the course shape, and is rebuilt on every bind.
        simpleAdapterViewHolder.flowLayout.setAdapter(new TagAdapter<String>(new String[]{bean.getCourseShape()}) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                ((TextView) view.findViewById(R.id.tv_tag)).setText(o);
                return view;
            }
        });

        simpleAdapterViewHolder.tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Agreeing sends operation 1, and refusing below sends 0; postHandle uses the same
                // number to choose how to update the list.
                postHandle(1, position);

            }
        });
        simpleAdapterViewHolder.tv_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postHandle(0, position);
            }
        });

        // In a staggered grid, odd positions get the 150dp height and even ones 100dp, so position
        // 5 gives 5 % 2 = 1 and the large card.
        if (simpleAdapterViewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
//             如果是 StaggeredGridLayoutManager 的LayoutParams时，需要设定宽高
            simpleAdapterViewHolder.rootView.getLayoutParams().height = position % 2 != 0 ? largeCardHeight : smallCardHeight;
        }
        //else 如果使用的是其他 Layoutmanager 的时候，设定你自己要的宽高

    }
    /**
     * Sends the chosen operation for the order at position. The list is changed only after a
     * success status, on that order wherever it then is.
     */
    void postHandle(int status, int position) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The request body holds just the operation code under the key operation; the order is
        // identified by its id in the call.
        stringObjectMap.put("operation", status);

        // The order is read when the button is clicked, not when the row was bound; the reply acts
        // on this order, not on whatever then sits at position.
        final OrderManagerListData.DataBean order = list.get(position);
        RetrofitManager.getInstance().handlerOrderCourse(order.getOrderCourseId(), PostBody.toBody(stringObjectMap)).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                // A failed call only shows a toast; the list and the buttons stay unchanged, so
                // the user can press again.
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(ErrorBean bean) {
                if (SuccessUtils.isSuccess(bean.getStatus())) {
                    // The tab index is read when the reply arrives, not when the click was made.
                    // On tab 0, a refused order is removed, while an agreed one stays but loses
                    // its buttons and gets the new status text. On any other tab, the order is
                    // removed either way.
                    if (MyOrderManagerActivity.mypostion == 0) {
                        order.setIsCanOperation("0");

                        if (status == 0) {
                            //不同意
                            list.remove(order);
                        } else {
                            order.setOrderCourseStatus("答应预约");
                        }
                    } else {
                        list.remove(order);
                    }
                    // A full refresh is used because a removal shifts every later row and its
                    // captured position.
                    OrderManagerAdapter.this.notifyDataSetChanged();

                } else {
                    // A reply without a success status shows the server's message and leaves the
                    // list as it was.
                    UIUtils.showToast(bean.getMsg());
                }
            }
        });
    }

    @SuppressWarnings("NewApi")
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType, boolean isItem) {
        // This always inflates the booking card, since every row reports type 0.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ordermanager, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    /**
     * This replaces the list reference and redraws; later clicks index into the new list.
     */
    public void setData(List<OrderManagerListData.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tv_ordernnum, tv_ordernstatue, tv_teachername;
        public TextView tv_coursename, tv_starttime, tv_endtime, tv_disagree, tv_agree;
        public ImageView iv_head;
        public TagFlowLayout flowLayout;
        public View rootView;


        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tv_ordernnum = itemView.findViewById(R.id.tv_ordernnum);
                tv_ordernstatue = itemView.findViewById(R.id.tv_ordernstatue);
                tv_coursename = itemView.findViewById(R.id.tv_coursename);
                tv_starttime = itemView.findViewById(R.id.tv_starttime);
                tv_endtime = itemView.findViewById(R.id.tv_endtime);
                tv_teachername = itemView.findViewById(R.id.tv_teachername);
                tv_disagree = itemView.findViewById(R.id.tv_disagree);
                tv_agree = itemView.findViewById(R.id.tv_agree);
                iv_head = itemView.findViewById(R.id.iv_head);
                flowLayout = itemView.findViewById(R.id.flowLayout);
                rootView = itemView.findViewById(R.id.card_view);
            }
        }
    }


}
