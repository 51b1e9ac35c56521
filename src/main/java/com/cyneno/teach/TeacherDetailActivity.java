/*
 * Shows one teacher's profile and lets the user follow or unfollow that teacher. onCreate reads
 * the teacher id from the launching Intent and calls getTeacherInfo, which requests the profile
 * for that teacher and the stored UserId; on a success status the callback fills the header views,
 * stores the response in Constant.teacherInfoData, and builds the three tabbed pages and the tag
 * row. The heart icon and the back button both reach onViewClicked; the heart posts a care request
 * and redraws the icon from the status the server returns. Server failures and non-success
 * statuses only show a toast and leave the screen as it is.
 */
package com.cyneno.teach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.adpters.FoucsPagerAdapter;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.TeacherInfoData;
import com.cyneno.teach.fragment.HisCourseFragment;
import com.cyneno.teach.fragment.HisDetailFragment;
import com.cyneno.teach.fragment.HisPingJiaFragment;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeacherDetailActivity extends FragmentActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_teachername)
    TextView tvTeachername;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_teacherrole)
    TextView tvTeacherrole;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.tv_numpingfen)
    TextView tvNumpingfen;
    @BindView(R.id.tv_numfudao)
    TextView tvNumfudao;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.iv_sex)
    ImageView ivSex;

    /**
     * Public and static, so it outlives this instance and other classes can read the current
     * teacher id without the Intent; each onCreate overwrites it with the extra, which is null
     * when the Intent has no "teacherId".
     */
    public static String teacherId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacherdetail);
        // Binding must follow setContentView, since the binder looks the annotated views up in the
        // layout just set.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        teacherId = getIntent().getStringExtra("teacherId");

        // The views stay empty until this asynchronous request answers.
        getTeacherInfo();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
    void getTeacherInfo() {
        RetrofitManager.getInstance().teacherInfo(teacherId,SPutils.get("UserId")).enqueue(new MyCallback<TeacherInfoData>() {
            @Override
            public void onFailure(ErrorBean t) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(final TeacherInfoData body) {
                if (SuccessUtils.isSuccess(body.getStatus())) {
                    tvTeachername.setText(body.getData().getTeacherName());
                    GlideImgManager.glideLoader(getApplicationContext(),body.getData().getTeacherHeadPic(),R.mipmap.logo_hui,R.mipmap.logo_hui,ivHead,0);
                    tvTeacherrole.setText(body.getData().getCourseTypeName());
                    // The good-evaluation probability arrives as a string and is parsed to a float
                    // here; a non-numeric string makes Float.valueOf throw NumberFormatException.
                    ratingBar.setRating(Float.valueOf(body.getData().getEvaluateGoodProbability()));
                    tvNumpingfen.setText(body.getData().getEvaluateTimes()+"人评分");
                    tvNumfudao.setText("");
                    // Only "1" selects the male icon; any other value shows the female icon.
                    if (body.getData().getTeacherSex().equals("1")){
                        ivSex.setImageResource(R.mipmap.xingbie_nanxing);
                    }else {
                        ivSex.setImageResource(R.mipmap.xingbie_nv);

                    }
                    // The constant goes first, so a null care status shows the not-followed heart
                    // instead of throwing.
                    if ("1".equals(body.getData().getCareStatus())){
                        ivCollect.setImageResource(R.mipmap.guanzhuhongxin);
                    }else{
                        ivCollect.setImageResource(R.mipmap.weiguanzhu_hongxi);
                    }
                    // Keeps the whole response in a static field so code outside this callback can
                    // read it after the screen is built.
                    Constant.teacherInfoData=body;
                    tvTitle.setText("教师详情");
                    // Titles and fragments are added in step, each title just before its page, so
                    // index i in both lists refers to the same tab: 0 details, 1 courses, 2
                    // evaluations.
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add("他的详情");
                    // Only the details page receives data directly, the teacher description,
                    // through its factory method.
                    fragments.add(HisDetailFragment.newInstance(body.getData().getTeacherDescription()));
                    titles.add("他的课程");
                    fragments.add(new HisCourseFragment());
                    titles.add("他的评价");
                    fragments.add(new HisPingJiaFragment());
                    pager.setAdapter(new FoucsPagerAdapter(getSupportFragmentManager(), titles, fragments));
                    List<String> data=new ArrayList<>();
                    // Two tags: the work-life value with a suffix, so 5 becomes "5年教龄", and the
                    // level text as given.
                    data.add(body.getData().getTeacherWorkLife()+"年教龄");
                    data.add(body.getData().getTeacherLevle());
                    flowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(data) {

                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            // Inflated with no parent; the returned layout is handed to the flow
                            // layout to place.
                            LinearLayout tagLayout = (LinearLayout) LinearLayout.inflate(getApplicationContext(),R.layout.item_tags, null);
                            TextView tv_tag=tagLayout.findViewById(R.id.tv_tag);
                            tv_tag.setText(s);
                            return tagLayout;
                        }
                    });

                    // Attached only after the pager has its adapter, so the strip is tied to a
                    // pager that already holds the three pages; page 0 is then selected.
                    tabs.setViewPager(pager);
                    pager.setCurrentItem(0);
                    // Both this listener and the title-click listener below have empty bodies, so
                    // page changes and tab taps run no code in this class.
                    tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    tabs.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
                        @Override
                        public void onSingleClickItem(int pos) {


                        }

                        @Override
                        public void onDoubleClickItem(int pos) {
                        }
                    });
                } else {
                    UIUtils.showToast(body.getMsg());
                }
            }


        });

    }

    /**
     * Bound to both the heart icon and the back text; the switch on the view id picks the action.
     */
    @OnClick({R.id.iv_collect, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_collect:
                // The body carries the stored user id and the static teacherId; the request does
                // not say follow or unfollow, and the icon is set from the care status in the
                // reply rather than toggled locally, so the screen shows whatever state the server
                // reports.
                Map<String,Object> params=new HashMap<>();
                params.put("userId",SPutils.get("UserId"));
                params.put("teacherId",teacherId);
                RetrofitManager.getInstance().careTeacher(PostBody.toBody(params)).enqueue(new MyCallback<CareDataBean>() {
                    @Override
                    public void onFailure(ErrorBean t) {
                        UIUtils.showToast("服务器异常 ！");


                    }

                    @Override
                    public void onResponse(final CareDataBean body) {
                        LogUtils.e("&&&&&&&&&&&&&&&&&&&&&"+body.toString());

                        if (SuccessUtils.isSuccess(body.getStatus())) {
                            if ("1".equals(body.getData().getCareStatus())){
                                ivCollect.setImageResource(R.mipmap.guanzhuhongxin);
                            }else{
                                ivCollect.setImageResource(R.mipmap.weiguanzhu_hongxi);
                            }
                        } else {
                            UIUtils.showToast(body.getMsg());
                        }
                    }


                });
                break;
        }
    }
}
