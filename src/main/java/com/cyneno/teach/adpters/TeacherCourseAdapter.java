/*
 * Binds one teacher's courses into card rows showing the course name, price, image, publish and
 * start times, and two tags. The teacher's name and level are read from the shared
 * Constant.teacherInfoData rather than from each course, so every row shows the same teacher and
 * that object must be loaded before the list binds. The rows have no click handling, and the list
 * helpers act on the list object the adapter holds.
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
import com.cyneno.teach.bean.TeacherCourseData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * 描述：老师课程列表适配器
 */
public class TeacherCourseAdapter extends BaseRecyclerAdapter<TeacherCourseAdapter.SimpleAdapterViewHolder> {

    /**
     * Kept by reference, as is any list passed to setData, so outside changes appear after a
     * notify call.
     */
    private List<TeacherCourseData.DataBean> list;
    private Context context;
    private int largeCardHeight;

    public TeacherCourseAdapter(List<TeacherCourseData.DataBean > list, Context context) {
        this.list = list;
        this.context = context;
        // Pixel heights for the two card sizes, used only when the layout manager is a staggered
        // grid.
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    private int smallCardHeight;




    @Override
    public int getAdapterItemViewType(int position) {
        // A single view type, so all rows share one holder pool.
        return 0;
    }

    /**
     * Replaces the list and rebinds every row; a null list would make the next item count call
     * throw.
     */
    public void setData(List<TeacherCourseData.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public int getAdapterItemCount() {
        return list.size();
    }


    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_appointment, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder,
                                 final int position, boolean isItem) {

        final TeacherCourseData.DataBean course = list.get(position);
        holder.tv_coursename.setText(course.getCourseName());
        // The view named tv_iscancle holds the price, formatted by DoubleUtils.getStrDouble and
        // prefixed with the yuan sign.
        holder.tv_iscancle.setText("￥"+ DoubleUtils.getStrDouble(course.getCoursePrice()));
        GlideImgManager.glideLoader(context, course.getCourseImg(), R.mipmap.logo_hui,
                R.mipmap.logo_hui, holder.iv_head,0);
        // Both this label and the second tag go through Constant.teacherInfoData.getData(), so a
        // null at either step throws on every bind.
        holder.tv_teachername.setText("授课老师："+ Constant.teacherInfoData.getData().getTeacherName());
        holder.tv_classsendtime.setText("发布时间："+course.getCourseCreateTime());
        holder.tv_classstart.setText("授课时间："+course.getCourseBeginTime());

        // The tags are the course shape first and the teacher level second.
        final String[] mVals = new String[]
                {course.getCourseShape(),
                        Constant.teacherInfoData.getData().getTeacherLevle()};

        // A fresh TagAdapter on each bind keeps recycled rows from showing old tags.
        holder.flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(o);
                return view;
            }
        });


        // Odd positions get the 150dp height and even ones the 100dp height, so position 1 is
        // large and position 2 is small; other layout managers keep the layout height.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            holder.rootView.getLayoutParams().height = (position % 2 != 0) ? largeCardHeight
                    : smallCardHeight;
        }
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders made here skip the view lookups, so their view fields stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void clear() {
        // The base class helper works on the same list this adapter reads.
        clear(list);
    }

    public TeacherCourseData.DataBean getItem(int position) {
        // Returns null at or past the end; a negative position still throws in list.get.
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }

    public void insert(TeacherCourseData.DataBean item, int position) {
        insert(list, item, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    /**
     * Only item holders, built with isItem true, look up views; rootView is the card_view child
     * that the height rule resizes.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_coursename;
        public TextView tv_teachername;
        public ImageView iv_head;
        public TextView tv_iscancle;
        public TextView tv_classsendtime;
        public TextView tv_classstart;
        public TagFlowLayout flowLayout;
        public View rootView;
        public int position;

        public SimpleAdapterViewHolder(View rootView, boolean isItem) {
            super(rootView);
            if (isItem) {
                tv_coursename = rootView.findViewById(R.id.tv_coursename);
                tv_teachername = rootView.findViewById(R.id.tv_teachername);
                iv_head= rootView.findViewById(R.id.iv_head);
                tv_iscancle= rootView.findViewById(R.id.tv_iscancle);
                tv_classsendtime= rootView.findViewById(R.id.tv_classsendtime);
                tv_classstart= rootView.findViewById(R.id.tv_classstart);
                flowLayout= rootView.findViewById(R.id.flowLayout);
                this.rootView = rootView.findViewById(R.id.card_view);
            }
        }
    }
}
