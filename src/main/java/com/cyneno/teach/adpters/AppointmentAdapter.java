/*
 * Binds a list of course bookings to RecyclerView rows for the pull-to-refresh recycler library;
 * each row shows the course name, teacher, times, a circular course image, two tags and a status
 * label. The status label also acts as a cancel button. Tapping it while it reads 取消 posts a
 * delete for the booking, and on success the adapter marks that booking cancelled in its own list
 * and rebinds every row. The list is held by reference, so clear, remove, insert and setData act
 * on the same list the caller passed in or later supplied.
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
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class AppointmentAdapter extends
        BaseRecyclerAdapter<AppointmentAdapter.SimpleAdapterViewHolder> {

    /**
     * Backing list, shared with the caller; getItem, the count and every bind read it by position.
     */
    private List<CourseListData.DataBean> list;
    private Context context;




    /**
     * Card heights in pixels, converted once from 150 dp and 100 dp for this device's density;
     * used only under a staggered grid.
     */
    private int largeCardHeight;
    private int smallCardHeight;

    public AppointmentAdapter(List<CourseListData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);


    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType, boolean isItem) {
        // Inflated with the parent for layout params but not attached, as RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appointment, parent, false);
        // Passing true makes the holder look up all row views; holders built through getViewHolder
        // pass false and keep them null.
        return new SimpleAdapterViewHolder(itemView, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        // position indexes the list directly, so it must be below getAdapterItemCount.
        final CourseListData.DataBean person = list.get(position);
        holder.tv_coursename.setText(person.getCourseName());
        holder.tv_teachername.setText("授课老师：" + person.getTeacherName());
        holder.tv_classsendtime.setText("开课时间：" + person.getCourseEndTime());
        holder.tv_classstart.setText("发布时间：" + person.getCourseCreateTime());
        // Type 0 crops the course image to a circle; the grey logo serves as both placeholder and
        // error image.
        GlideImgManager.glideLoader(context, person.getCourseImg(),R.mipmap.logo_hui,R.mipmap.logo_hui, holder.iv_head,0);
        // Two tags, course shape then teacher level; a null entry is passed on to the tag adapter
        // as is.
        String[] from = {person.getCourseShape(), person.getTeacherLevle()};
        // Each status string maps to a label and colour; strings not matched here, null included,
        // get no label, so a recycled row keeps no earlier one (nor its cancel).
        if ("0".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("取消");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.color_27A6E0));
        } else if ("1".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("已取消");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.text_gray6));
        } else if ("2".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("预约成功");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("4".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("预约失败");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.red));
        } else if ("5".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("答应预约");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.color_27A6E0));
        }else if ("3".equals(person.getOrderCourseStatus())) {
            holder.tv_iscancle.setText("拒绝预约");
            holder.tv_iscancle.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tv_iscancle.setText("");
        }
         // A fresh TagAdapter on each bind replaces the previous row's tags in the recycled flow
         // layout.
         holder.flowLayout.setAdapter(new TagAdapter<String>(from) {
           @Override
           public View getView(FlowLayout parent, int position, String s) {
               // Each tag gets its own inflated item_tags layout, whose tv_tag shows the string.
               LinearLayout ll = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
               TextView tvTag = ll.findViewById(R.id.tv_tag);
               tvTag.setText(s);
               return ll;
            }
        });
        // The listener is replaced on each bind and captures this row's booking, so a recycled row
        // acts on its new booking.
        holder.tv_iscancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling is keyed on the visible label, so only rows currently showing 取消 send
                // a delete request; after success the booking's row, where it is now, becomes 已取消
                // and further taps do nothing.
                if ("取消".equals(holder.tv_iscancle.getText())) {
                    // The request is keyed by the booking's order ID, not by row position.
                    RetrofitManager.getInstance().orderCourseDelete(person.getOrderCourseId())
                            .enqueue(new MyCallback<ErrorBean>() {
                                @Override
                                public void onResponse(ErrorBean errorBean) {
                                    if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                                        // The status is changed on the shared list object itself,
                                        // so the change survives rebinding and scrolling without
                                        // reloading.
                                        person.setOrderCourseStatus("1");
                                        notifyDataSetChanged();
                                    } else {
                                        // A reply that is not successful shows the server's
                                        // message and leaves the status as it was.
                                        UIUtils.showToast(errorBean.getMsg());
                                    }
                                }
                                // Transport failures show a toast; the label stays 取消.
                                @Override
                                public void onFailure(ErrorBean errorBean) {
                                    UIUtils.showToast("服务器异常 ！");
                                }
                            });

                }
            }
        });

        // Heights change only under a staggered grid: odd positions get the 150 dp card and even
        // ones 100 dp, e.g. position 3 is large and 4 small.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (position % 2 != 0) {
                holder.rootView.getLayoutParams().height = largeCardHeight;
            } else {
                holder.rootView.getLayoutParams().height = smallCardHeight;
            }
        }
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // A single item view type for every position.
        return 0;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_coursename, tv_teachername, tv_classsendtime;

        public int position;
        public TextView tv_iscancle;
        public ImageView iv_head;
        public TextView tv_classstart;
        public TagFlowLayout flowLayout;
        public View rootView;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                tv_coursename = view.findViewById(R.id.tv_coursename);
                tv_teachername = view.findViewById(R.id.tv_teachername);
                tv_iscancle = view.findViewById(R.id.tv_iscancle);
                tv_classstart = view.findViewById(R.id.tv_classstart);
                tv_classsendtime = view.findViewById(R.id.tv_classsendtime);
                iv_head = view.findViewById(R.id.iv_head);
                flowLayout = view.findViewById(R.id.flowLayout);
                rootView = view.findViewById(R.id.card_view);

            }
        }

    }

    /**
     * Returns null at or past the end instead of reaching list.get; a negative position still
     * reaches list.get.
     */
    public CourseListData.DataBean getItem(int position) {
        if (position < list.size())
            return list.get(position);
        return null;
    }

    /**
     * clear, remove and insert hand the current list to the base class's helpers of the same
     * names.
     */
    public void clear() {
        clear(list);
    }

    public void remove(int position) {
        remove(list, position);
    }

    public void insert(CourseListData.DataBean item, int position) {
        insert(list, item, position);
    }

    /**
     * Swaps in a new list reference, so later list operations act on it, and rebinds all rows.
     */
    public void setData(List<CourseListData.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }
}
