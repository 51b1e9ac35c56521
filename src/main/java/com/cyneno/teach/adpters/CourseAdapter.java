/*
 * Binds a course list to RecyclerView rows for the pull-to-refresh recycler library, showing name,
 * price, teacher, dates, a circular image, two tags and a follow heart. Three kinds of tap start
 * work. The heart posts a follow request and updates the course from the reply, the 预约 button
 * opens the booking screen, and the card opens the course detail screen. Whether the 预约 button
 * appears depends on the shared Constant.userInfoData at bind time. The list is held by reference,
 * and every list operation acts on it.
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
import com.cyneno.teach.CourseYuyueActivity;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.CourseListData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseAdapter extends
        BaseRecyclerAdapter<CourseAdapter.SimpleAdapterViewHolder> {

    /**
     * Shared with the caller; setData replaces it.
     */
    private List<CourseListData.DataBean> list;
    private Context context;




    /**
     * 150 dp and 100 dp in pixels for this density, used only under a staggered grid.
     */
    private int largeCardHeight;
    private int smallCardHeight;

    public CourseAdapter(List<CourseListData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);


    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType, boolean isItem) {
        // item_course is inflated unattached; RecyclerView adds it to the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false);
        return new SimpleAdapterViewHolder(itemView, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder, final int position, boolean isItem) {
        final CourseListData.DataBean person = list.get(position);
        holder.tv_coursename.setText(person.getCourseName());

        // The price text is ￥ followed by DoubleUtils' string form of the price.
        holder.tv_coursecost.setText("￥"+DoubleUtils.getStrDouble(person.getCoursePrice()));
        GlideImgManager.glideLoader(context, person.getCourseImg(),R.mipmap.logo_hui,R.mipmap.logo_hui, holder.iv_head,0);
        holder.tv_teachername.setText("授课老师："+person.getTeacherName());
        holder.tv_classsendtime.setText("发布时间："+person.getCourseCreateTime());
        holder.tv_classstart.setText("授课时间："+person.getCourseBeginTime());
        // Only the string 1 shows the followed heart; anything else, null included, shows the
        // unfollowed one, so recycled rows are always reset.
        if ("1".equals(person.getCareCourseStatus())){//关注
            holder.iv_care.setImageResource(R.mipmap.heart_yiguanzhu);
        }else{
            holder.iv_care.setImageResource(R.mipmap.heart_weiguanzhu);

        }




        // Tags are course shape then teacher level, in that order.
        String[] from = {person.getCourseShape(), person.getTeacherLevle()};

        // A new TagAdapter per bind replaces any tags left by a recycled row.
        holder.flowLayout.setAdapter(new TagAdapter<String>(from) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                LinearLayout ll = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                TextView tvTag = ll.findViewById(R.id.tv_tag);
                tvTag.setText(s);
                return ll;
            }
        });

        //没有用户信息或是学生时才可以预约
        if (Constant.userInfoData==null || Constant.userInfoData.getData()==null
                || "1".equals(Constant.userInfoData.getData().getIsStudent())){
            // Booking, by the 预约 button, is offered to visitors with no user data and to students
            // (isStudent "1"); for everyone else the button is hidden.
            holder.tv_yuyue.setVisibility(View.VISIBLE);
            holder.tv_yuyue.setOnClickListener(new View.OnClickListener() {//点击课程预约
                @Override
                public void onClick(View v) {
                    // The course id reaches the booking screen through the static field
                    // CourseDetailActivity.courseId, set just before the start, not through an
                    // Intent extra.
                    CourseDetailActivity.courseId=person.getCourseId();
                    context.startActivity(new Intent(context, CourseYuyueActivity.class));
                }
            });
        }else{
            // Hidden with GONE, so the button takes no space for non-students.
            holder.tv_yuyue.setVisibility(View.GONE);
        }

        //关注课程
        holder.iv_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body holds the stored UserId and this course's ID; PostBody.toBody turns the
                // map into the request body.
                Map<String,Object> mp=new HashMap<>();
                mp.put("userId",SPutils.get("UserId"));
                mp.put("courseId",person.getCourseId());
                // Each tap sends one request; the heart is not toggled until the reply arrives.
                RetrofitManager.getInstance().careCourse(PostBody.toBody(mp))
                        .enqueue(new MyCallback<CareDataBean>() {
                            @Override
                            public void onResponse(CareDataBean careDataBean) {
                                if (SuccessUtils.isSuccess(careDataBean.getStatus())){
                                       // The reply's careStatus is written to the tapped course
                                       // and the rows are rebound, so its heart follows it to
                                       // wherever it now is in the list.
                                       if ("1".equals(careDataBean.getData().getCareStatus())){
                                        person.setCareCourseStatus("1");
                                       }else{
                                           person.setCareCourseStatus("0");

                                       }
                                       notifyDataSetChanged();
                                }else{
                                    // An unsuccessful reply shows the server message and leaves
                                    // the heart as it was.
                                    UIUtils.showToast(careDataBean.getMsg());
                                }

                            }

                            @Override
                            public void onFailure(ErrorBean errorBean) {
                                    // On failure nothing on the course changes.
                                    UIUtils.showToast("服务器异常 ！");
                            }
                        });


            }
        });







        //去详情
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the ID as the Intent extra courseId, unlike the booking
                // path's static field.
                Intent intent = new Intent(context, CourseDetailActivity.class);
                intent.putExtra("courseId", person.getCourseId());
                context.startActivity(intent);

            }
        });

        // Only under a staggered grid: odd positions get the 150 dp height and even ones the 100
        // dp height, e.g. position 1 is large and 2 small.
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
        // Holders made here pass false, so none of their row views are looked up and all stay
        // null.
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Every position uses view type 0.
        return 0;
    }

    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_coursename;
        public TextView tv_teachername;
        public TextView tv_coursecost;
        public TextView tv_classsendtime, tv_yuyue;
        public TextView tv_classstart;
        public TagFlowLayout flowLayout;
        public ImageView iv_care, iv_head;
        public int position;
        public View rootView;

        public SimpleAdapterViewHolder(View view, boolean isItem) {
            super(view);
            // Lookups run only for item rows built by onCreateViewHolder.
            if (isItem) {
                tv_coursename = view.findViewById(R.id.tv_coursename);
                tv_teachername = view.findViewById(R.id.tv_teachername);
                iv_head = view.findViewById(R.id.iv_head);
                tv_coursecost = view.findViewById(R.id.tv_coursecost);
                tv_yuyue = view.findViewById(R.id.tv_yuyue);
                tv_classsendtime = view.findViewById(R.id.tv_classsendtime);
                tv_classstart = view.findViewById(R.id.tv_classstart);
                flowLayout = view.findViewById(R.id.flowLayout);
                iv_care = view.findViewById(R.id.iv_care);
                rootView = view.findViewById(R.id.card_view);

            }
        }

    }

    /**
     * Null at or past the end; a negative position still reaches list.get.
     */
    public CourseListData.DataBean getItem(int position) {
        if (position < list.size())
            return list.get(position);
        return null;
    }

    /**
     * These delegate to the base class's list helpers with the current list.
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
     * Replaces the list reference and rebinds every row.
     */
    public void setData(List<CourseListData.DataBean> data) {
        this.list = data;
        notifyDataSetChanged();
    }
}
