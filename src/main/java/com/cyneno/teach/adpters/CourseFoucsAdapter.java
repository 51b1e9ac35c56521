/*
 * Shows a list of courses as cards in a refreshable RecyclerView and lets the user mark courses
 * they follow. Each bind fills a card from one course: its name, image, teacher, times, two tags
 * and a heart icon picked from the course's follow status. Tapping the heart posts the user and
 * course ids to the server. On success the new status is written back onto that course and every
 * row is rebound. Tapping the card opens the course detail screen. The list field is the single
 * data source: setData replaces it, and insert, remove and clear delegate to the base adapter's
 * helpers of the same name on the current list.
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
import com.cyneno.teach.CourseDetailActivity;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseFoucsAdapter extends BaseRecyclerAdapter<CourseFoucsAdapter.SimpleAdapterViewHolder> {


    /**
     * Backing list read by count, getItem and bind; it can be swapped by setData, so later calls
     * see the new list.
     */
    private List<CourseListData.DataBean> list;
    private Context context;
    /**
     * Card heights in pixels, converted once from 100dp and 150dp for this context's screen
     * density; used only in a staggered grid.
     */
    private int smallCardHeight;
    private int largeCardHeight;

    public CourseFoucsAdapter(List<CourseListData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    public void insert(CourseListData.DataBean data, int position) {
        insert(list, data, position);
    }

    public void remove(int position) {
        remove(list, position);
    }


    public void clear() {
        clear(list);
    }


    public void setData(List<CourseListData.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }


    /**
     * Passes true so the holder looks up its child views; holders built through getViewHolder pass
     * false and leave those fields null.
     */
    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_coursefoucs, parent, false);
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public int getAdapterItemCount() {
        return list.size();
    }


    /**
     * Returns null rather than throwing when position is past the end; a negative position still
     * reaches List.get and throws.
     */
    public CourseListData.DataBean getItem(int position) {
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        final CourseListData.DataBean course = list.get(position);
        holder.tv_coursename.setText(course.getCourseName());
        GlideImgManager.glideLoader(context, course.getCourseImg(), R.mipmap.logo_hui, R.mipmap.logo_hui, holder.iv_head, 0);
        holder.tv_teachername.setText("授课老师：" + course.getTeacherName());
        holder.tv_classsendtime.setText("发布时间：" + course.getCourseCreateTime());
        holder.tv_classstart.setText("授课时间：" + course.getCourseBeginTime());

        // Only the exact string "1" counts as followed; "0", any other value or null shows the
        // other icon, and the constant-first equals avoids a null dereference.
        if ("1".equals(course.getCareCourseStatus())) {
            holder.iv_care.setImageResource(R.mipmap.guanzhuhongxin);
        } else {
            holder.iv_care.setImageResource(R.mipmap.weiguanzhu_hongxi);
        }
        // Always exactly two tags, course shape then teacher level; a fresh TagAdapter is set on
        // every bind, so a recycled row never keeps the previous course's tags.
        String[] tags = {course.getCourseShape(), course.getTeacherLevle()};
        holder.flowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                ((TextView) view.findViewById(R.id.tv_tag)).setText(s);
                return view;
            }
        });

        // The listener captures this bind's course, and it is replaced each time the row is
        // rebound, so a tap acts on the course currently shown.
        holder.iv_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                // The user id comes from stored preferences under "UserId"; it is sent together
                // with the course id as the request body.
                params.put("userId", SPutils.get("UserId"));
                params.put("courseId", course.getCourseId());
                RetrofitManager.getInstance().careCourse(PostBody.toBody(params)).enqueue(new MyCallback<CareDataBean>() {
                    @Override
                    public void onFailure(ErrorBean error) {
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(CareDataBean data) {
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            if ("1".equals(data.getData().getCareStatus())) {
                                // The new status is stored on the tapped course and the rows are
                                // rebound, so its icon follows it to wherever it now is.
                                course.setCareCourseStatus("1");
                            } else {
                                // Any status from the server other than "1" is stored as "0", so
                                // the bind check above sees only these two values after a
                                // successful toggle.
                                course.setCareCourseStatus("0");
                            }
                            notifyDataSetChanged();
                        } else {
                            // A response the status check rejects leaves the course unchanged and
                            // shows the server's message.
                            UIUtils.showToast(data.getMsg());
                        }
                    }
                });
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("courseId", course.getCourseId());
                context.startActivity(intent);
            }
        });

        // The height is only adjusted under a staggered grid layout manager; other layout managers
        // keep the layout file's height. Odd positions get the tall card and even ones the short
        // card, e.g. position 0 is 100dp and position 1 is 150dp, which gives the staggered look.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            holder.rootView.getLayoutParams().height = position % 2 != 0 ? largeCardHeight : smallCardHeight;
        }

    }


    /**
     * Every row uses the same view type, so all rows share one holder class and layout.
     */
    @Override
    public int getAdapterItemViewType(int position) {
        return 0;
    }


    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }


    /**
     * Caches the card's child views; the position field is not set anywhere in this adapter.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iv_head;
        public TextView tv_coursename;
        public TextView tv_teachername;
        public int position;
        public ImageView iv_care;
        public TagFlowLayout flowLayout;
        public TextView tv_classsendtime;
        public TextView tv_classstart;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            if (isItem) {
                tv_coursename = view.findViewById(R.id.tv_coursename);
                tv_teachername = view.findViewById(R.id.tv_teachername);
                iv_head = view.findViewById(R.id.iv_head);
                iv_care = view.findViewById(R.id.iv_yuyue);
                tv_classsendtime = view.findViewById(R.id.tv_classsendtime);
                tv_classstart = view.findViewById(R.id.tv_classstart);
                flowLayout = view.findViewById(R.id.flowLayout);
                rootView = view.findViewById(R.id.card_view);
            }
        }
    }

}
