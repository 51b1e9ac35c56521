/*
 * Shows a list of order records as RecyclerView cards, all of one row type, with order number,
 * status, course name, price, start and end times, a course image and tags. The list field is the
 * only data source: the item count, binding, getItem, insert, remove and clear all read it, and
 * setData swaps in another list and redraws. Each bind also decides whether the pay button shows,
 * from a static tab index in MyOrderActivity and the static user info in Constant.
 */
package com.cyneno.teach.adpters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyneno.teach.CoursePayActivity;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.OrderListData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class OrderAdapter extends BaseRecyclerAdapter<OrderAdapter.SimpleAdapterViewHolder> {
    /**
     * The list passed in is kept as the same object, so insert, remove and clear hand the caller's
     * list to the base class, and setData replaces it.
     */
    private List<OrderListData.DataBean> list;
    private Context context;
    private int largeCardHeight;
    private int smallCardHeight;


    public OrderAdapter(List<OrderListData.DataBean> data, Context context) {
        this.list = data;
        this.context = context;
        // These are pixel heights worked out once from 150dp and 100dp for this context's density,
        // and they are used only when rows sit in a staggered grid.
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

    /**
     * This returns null for a position at or past the end, so callers must check for null; a
     * negative position still reaches list.get and throws IndexOutOfBoundsException.
     */
    public OrderListData.DataBean getItem(int position) {


        if (position < list.size()) {
            return list.get(position);
        }
        return null;
    }

    /**
     * Holders built here skip the view lookups, so all their fields stay null and binding one
     * would fail at the first setText.
     */
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    public void insert(OrderListData.DataBean data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder simpleAdapterViewHolder, int position, boolean isItem) {

        final OrderListData.DataBean bean = list.get(position);
        simpleAdapterViewHolder.tv_ordernnum.setText("订单号 " + bean.getOrderId());
        simpleAdapterViewHolder.tv_ordernstatue.setText(bean.getOrderStatus());
        simpleAdapterViewHolder.tv_coursename.setText(bean.getCourseName());
        simpleAdapterViewHolder.tv_coursecost.setText("￥"+ DoubleUtils.getStrDouble(bean.getCoursePrice()));
        simpleAdapterViewHolder.tv_starttime.setText("开课时间：" + bean.getCourseBeginTime());
        simpleAdapterViewHolder.tv_endtime.setText("结课时间：" + bean.getCourseEndTime());
        GlideImgManager.glideLoader(context, bean.getCourseImg(), R.mipmap.logo_hui, R.mipmap.logo_hui, simpleAdapterViewHolder.iv_head, 0);
        // A new tag adapter is built on every bind with exactly two tags, teacher level then
        // course shape, and each tag inflates its own item_tags view with no parent.
        simpleAdapterViewHolder.flowLayout.setAdapter(new TagAdapter<String>(new String[]{bean.getTeacherLevle(), bean.getCourseShape()}) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                ((TextView) view.findViewById(R.id.tv_tag)).setText(o);
                return view;
            }
        });

        // The button shows only on tab index 0, and only when no user data is loaded or isStudent
        // equals "1". Both branches set visibility, so a recycled row never keeps the previous
        // row's state.
        if (MyOrderActivity.mypostion == 0 && (Constant.userInfoData == null || Constant.userInfoData.getData() == null || "1".equals(Constant.userInfoData.getData().getIsStudent()))) {
            simpleAdapterViewHolder.tv_pay.setVisibility(View.VISIBLE);
        } else {
            simpleAdapterViewHolder.tv_pay.setVisibility(View.GONE);
        }
        // The listener is attached even while the button is hidden. It captures this row's bean,
        // so a click sends that order's course id, order id and price under the keys courseId,
        // orderId and orderMonmey.
        simpleAdapterViewHolder.tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CoursePayActivity.class);
                intent.putExtra("courseId", bean.getCourseId());
                intent.putExtra("orderId", bean.getOrderId());
                intent.putExtra("orderMonmey", bean.getCoursePrice());
                context.startActivity(intent);
            }
        });

        // In a staggered grid, odd positions get the large height and even ones the small. For
        // example, position 3 gives 3 % 2 = 1, so the 150dp height, and position 4 gives the 100dp
        // height.
        if (simpleAdapterViewHolder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
//             如果是 StaggeredGridLayoutManager 的LayoutParams时，需要设定宽高
            simpleAdapterViewHolder.rootView.getLayoutParams().height = position % 2 != 0 ? largeCardHeight : smallCardHeight;
        }
        //else 如果使用的是其他 Layoutmanager 的时候，设定你自己要的宽高

    }

    @SuppressWarnings("NewApi")
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(final ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    /**
     * This replaces the list rather than copying into it, then redraws every row.
     */
    public void setData(List<OrderListData.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public int position;
        public TextView tv_ordernnum, tv_ordernstatue, tv_coursecost;
        public TextView tv_coursename, tv_starttime, tv_endtime, tv_pay;
        public ImageView iv_head;
        public TagFlowLayout flowLayout;
        public View rootView;


        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                tv_ordernnum = itemView.findViewById(R.id.tv_ordernnum);
                tv_ordernstatue = itemView.findViewById(R.id.tv_ordernstatue);
                tv_coursecost = itemView.findViewById(R.id.tv_coursecost);
                tv_coursename = itemView.findViewById(R.id.tv_coursename);
                tv_starttime = itemView.findViewById(R.id.tv_starttime);
                tv_endtime = itemView.findViewById(R.id.tv_endtime);
                tv_pay = itemView.findViewById(R.id.tv_pay);
                iv_head = itemView.findViewById(R.id.iv_head);
                flowLayout = itemView.findViewById(R.id.flowLayout);
                rootView = itemView.findViewById(R.id.card_view);
            }
        }
    }


}
