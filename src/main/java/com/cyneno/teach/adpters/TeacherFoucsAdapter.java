/*
 * Binds the user's followed teachers into card rows with a name, course type, avatar, rating, two
 * tags and a care icon. Unlike the general teacher list, it reads the rating from
 * getGoodProbability and the care state from getCareStatus. Tapping the icon posts a care request
 * and, on a success reply, stores the server's state on the tapped record and rebinds every row.
 * Tapping the card opens the detail screen with the teacher id. A teacher whose follow is removed
 * stays in the list with only the icon changed, since the reply updates the record and removes
 * nothing.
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
 * 描述：关注老师列表适配器
 */
public class TeacherFoucsAdapter extends BaseRecyclerAdapter<TeacherFoucsAdapter.SimpleAdapterViewHolder> {

    /**
     * Held by reference, so the helpers below and any outside edits change what the adapter shows
     * after a notify call.
     */
    private List<TeacherListData.DataBean> list;
    private Context context;
    private int largeCardHeight;

    public TeacherFoucsAdapter(List<TeacherListData.DataBean> list, Context context) {
        this.list = list;
        this.context = context;
        // Pixel heights for the two card sizes, from 150 and 100 through DensityUtil.dip2px, used
        // only under a staggered grid.
        largeCardHeight = DensityUtil.dip2px(context, 150);
        smallCardHeight = DensityUtil.dip2px(context, 100);
    }

    private int smallCardHeight;




    @Override
    public int getAdapterItemViewType(int position) {
        // All rows use one view type and one holder pool.
        return 0;
    }

    /**
     * Replaces the list and rebinds all rows; a null list would make getAdapterItemCount throw.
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
                .inflate(R.layout.item_teacherfoucs, parent, false);
        // Inflates the follow-list layout, and true makes the holder look up its child views.
        return new SimpleAdapterViewHolder(view, true);
    }

    @Override
    public void onBindViewHolder(final SimpleAdapterViewHolder holder,
                                 final int position, boolean isItem) {

        // Captured as a final local so the listeners below update and open this teacher, not
        // whatever row sits at the position later.
        final TeacherListData.DataBean person = list.get(position);
        holder.tv_teachername.setText(person.getTeacherName());
        holder.tv_teacherrole.setText(person.getCourseType());
        GlideImgManager.glideLoader(context, person.getTeacherHeadPic(), R.mipmap.logo_hui,
                R.mipmap.logo_hui, holder.iv_head,0);
        // The rating string must parse as a float; null or non-numeric text throws here.
        holder.ratingBar.setRating(Float.valueOf(person.getGoodProbability()));

        // The tags are the work years with the 年教龄 suffix, so 3 becomes "3年教龄", followed by the
        // level.
        final String[] mVals = new String[]
                {person.getTeacherWorkLife() + "年教龄",
                        person.getTeacherLevle()};

        // A new TagAdapter per bind replaces a recycled row's tags; each tag inflates item_tags
        // without a parent.
        holder.flowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.item_tags, null);
                TextView tv_tag = view.findViewById(R.id.tv_tag);
                tv_tag.setText(o);
                return view;
            }
        });


        // Only the exact string "1" shows the cared icon; null or any other value shows the other
        // one.
        if ("1".equals(person.getCareStatus())) {
            holder.iv_care
                    .setImageResource(R.mipmap.guanzhuhongxin);
        } else {
            holder.iv_care
                    .setImageResource(R.mipmap.weiguanzhu_hongxi);
        }
        holder.iv_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The body pairs the stored user id with this teacher's id, and the queued call
                // replies later on the callback.
                Map<String,Object> map =new HashMap<String,Object>();
                map.put("userId",SPutils.get("UserId"));
                map.put("teacherId",person.getTeacherId());
                RetrofitManager.getInstance().careTeacher(PostBody.toBody(map)).enqueue(new MyCallback<CareDataBean>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");

                    }

                    @Override
                    public void onResponse(CareDataBean response) {
                        LogUtils.e("&&&&&&&&&&&&&&&&&&&&&"+response.toString());
                        // A non-success status only shows the server's message and leaves the
                        // record and icon unchanged.
                        if (SuccessUtils.isSuccess(response.getStatus())) {
                            if ("1".equals(response.getData().getCareStatus())) {
                                // This list keeps the state in careStatus, which the check above
                                // reads when the rows are rebound, so the tapped teacher's icon
                                // follows it to wherever it now is.
                                person.setCareStatus("1");
                            } else {
                                // Any reply other than "1" is stored as "0".
                                person.setCareStatus("0");
                            }
                            notifyDataSetChanged();
                        } else {
                            UIUtils.showToast(response.getMsg());
                        }
                    }
                });
            }
        });

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TeacherDetailActivity.class);
                // The detail screen reads the id from the "teacherId" extra.
                intent.putExtra("teacherId", person.getTeacherId());
                context.startActivity(intent);
            }
        });
        // Under a staggered grid odd positions are 150dp tall and even ones 100dp, so position 1
        // is large and position 0 small; other layout managers keep the layout height.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            holder.rootView.getLayoutParams().height = (position % 2 != 0) ? largeCardHeight
                    : smallCardHeight;
        }
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        // Holders built here skip the view lookups, so their fields stay null.
        return new SimpleAdapterViewHolder(view, false);
    }

    public void clear() {
        // Delegates to the base class helper with the same list this adapter reads.
        clear(list);
    }

    public TeacherListData.DataBean getItem(int position) {
        // Gives null at or past the end; a negative position still throws in list.get.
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
     * Only holders built with isItem true have their views looked up; rootView is the card_view
     * child used for the tap and the height.
     */
    public class SimpleAdapterViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_teachername;
        public TextView tv_teacherrole;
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
                // The care icon is found under the iv_yuyue id, so the follow layout must keep
                // that id on the icon.
                iv_care = rootView.findViewById(R.id.iv_yuyue);
                ratingBar = rootView.findViewById(R.id.ratingBar);
                iv_head = rootView.findViewById(R.id.iv_head);
                flowLayout = rootView.findViewById(R.id.flowLayout);
                this.rootView = rootView.findViewById(R.id.card_view);
            }
        }
    }
}
