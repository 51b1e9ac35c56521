/*
 * Binds teacher records into card rows for a RecyclerView adapter built on BaseRecyclerAdapter,
 * with one view type and one layout. Each bind fills the name, course type, avatar, rating and two
 * tags from the record, and picks the care icon from its status string. It also wires two taps:
 * the icon posts a care request and rewrites the record from the server's reply before rebinding
 * every row, and the card opens the teacher's detail screen with the teacher id. The adapter holds
 * the caller's list object, and the clear, insert and remove helpers at the end act on that same
 * list.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.TeacherDetailActivity;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.TeacherListData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.listviews.DensityUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：老师列表适配器
 */
public class TeacherAdapter extends BaseRecyclerAdapter<TeacherAdapter.SimpleAdapterViewHolder> {

    /**
     * The list given to the constructor or to setData is kept by reference, so changes the caller
     * makes to it appear after the next notify call.
     */
    private List<TeacherListData.DataBean> list;
    private Context context;
    /**
     * Card heights in pixels, worked out once in the constructor from 150 and 100 through
     * DensityUtil.dip2px, and used only under a staggered grid.
     */
    private int largeCardHeight;

    public TeacherAdapter(List<TeacherListData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    /**
     * Set by the constructor even though it is declared after it, because fields exist with
     * default values before any constructor body runs.
     */
    private int smallCardHeight;




    @Override
    public int getAdapterItemViewType(int position) {
        // Every row is the same kind, so all positions share one view type and one pool of
        // recycled holders.
        return 0;
    }

    /**
     * Swaps in a new list and rebinds all rows; a null list would make the next
     * getAdapterItemCount call throw in list.size().
     */
    public void setData(List<TeacherListData.DataBean> list) {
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
                .inflate(R.layout.item_teacher, parent, false);
        // Passing true makes the holder look up every child view; holders built with false skip
        // that step.
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder,
                                 final int position, boolean isItem) {

        // The record is captured as a final local so the click listeners below act on this teacher
        // even if positions shift before the tap.
        final TeacherListData.DataBean teaher = list.get(position);
        holder.tv_teachername.setText(teaher.getTeacherName());
        holder.tv_teacherrole.setText(teaher.getCourseType());
        // Only the exact string "1" counts as cared for; null or any other value shows the other
        // icon.
        if ("1".equals(teaher.getCareTeacherStatus())) {
            holder.iv_care
                    .setImageResource(R.mipmap.guanzhuhongxin);
        } else {
            holder.iv_care
                    .setImageResource(R.mipmap.weiguanzhu_hongxi);
        }
        GlideImgManager.glideLoader(context, teaher.getTeacherHeadPic(), R.mipmap.logo_hui,
                R.mipmap.logo_hui, holder.iv_head,0);
        // Float.valueOf parses the rating string, so it must hold a number; a null or non-numeric
        // value throws here.
        holder.ratingBar.setRating(Float.valueOf(teaher.getEvaluateGoodProbability()));
        // There are two tags: the work years with the 年教龄 suffix, so 5 becomes "5年教龄", and then
        // the level string.
        final String[] mVals = new String[]
                {teaher.getTeacherWorkLife() + "年教龄",
                        teaher.getTeacherLevle()};

        // A new TagAdapter is set on each bind, so a recycled holder's old tags are replaced; each
        // tag inflates item_tags with no parent.
        holder.flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(o);
                return view;
            }
        });


        //关注老师功能
        holder.iv_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body carries the stored user id and this teacher's id; the call is queued,
                // so the reply arrives later, possibly after this row has been recycled.
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("userId", SPutils.get("UserId"));
                map.put("teacherId", teaher.getTeacherId());
                RetrofitManager.getInstance().careTeacher(PostBody.toBody(map)).enqueue(new MyCallback<CareDataBean>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");

                    }

                    @Override
                    public void onResponse(CareDataBean response) {
                        LogUtils.e("&&&&&&&&&&&&&&&&&&&&&" + response.toString());
                        // Only a success status changes the record; any other status shows the
                        // server's message and leaves the icon as it was.
                        if (SuccessUtils.isSuccess(response.getStatus())) {
                            if ("1".equals(response.getData().getCareStatus())) {
                                // The status is written to the tapped teacher and the rows are
                                // rebound, so its icon follows it to wherever it now is.
                                teaher.setCareTeacherStatus("1");
                            } else {
                                // Any careStatus other than "1" is stored as "0", so after a reply
                                // the record holds one of these two values.
                                teaher.setCareTeacherStatus("0");
                            }
                            notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(response.getMsg());
                        }
                    }
                });
            }
        });
        // The booking label is hidden on every bind, so it never appears in this list.
        holder.tv_yuyue.setVisibility(View.GONE);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                // The detail screen receives the id under the "teacherId" extra.
                intent.putExtra("teacherId", teaher.getTeacherId());
                context.startActivity(intent);
            }
        });
        // Heights change only under a staggered grid; with other layout managers the card keeps
        // its layout height. Odd positions get the large height and even ones the small, so
        // position 3 gives 150dp and position 0 gives 100dp, which staggers the columns.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            holder.rootView.getLayoutParams().height = (position % 2 != 0) ? largeCardHeight
                    : smallCardHeight;
        }
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders made here skip the view lookups, so all their view fields stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void clear() {
        // Hands the held list to the base class helper, so the change lands in the same list this
        // adapter reads.
        clear(list);
    }

    public TeacherListData.DataBean getItem(int position) {
        // Positions at or past the end give null instead of throwing; a negative position still
        // reaches list.get and throws.
        if (position < list.size())
            return list.get(position);
        else
            return null;
    }

    public void insert(TeacherListData.DataBean item, int position) {
        insert(list, item, position);
    }

    public void remove(int position) {
        remove(list, position);
    }

    /**
     * Holds the row's views; rootView is the card_view child rather than the item root, so the tap
     * and the height rule act on the card.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_teachername;
        public TextView tv_teacherrole;
        public TextView tv_yuyue;
        public ImageView iv_care;
        public RatingBar ratingBar;
        public ImageView iv_head;
        public TagFlowLayout flowLayout;
        public View rootView;
        public int position;

        public SimpleAdapterViewHolder(View rootView, boolean isItem) {
            super(rootView);
            if (isItem) {
                tv_teachername = rootView.findViewById(R.id.tv_teachername);
                tv_teacherrole = rootView.findViewById(R.id.tv_teacherrole);
                tv_yuyue = rootView.findViewById(R.id.tv_yuyue);
                ratingBar = rootView.findViewById(R.id.ratingBar);
                iv_head = rootView.findViewById(R.id.iv_head);
                flowLayout = rootView.findViewById(R.id.flowLayout);
                iv_care = rootView.findViewById(R.id.iv_care);
                this.rootView = rootView.findViewById(R.id.card_view);
            }
        }
    }
}
