/*
 * Shows one course whose id arrives in the "courseId" intent extra. onCreate stores that id in a
 * static field and then loads the course for the current user. A successful response fills the
 * header, the follow heart, two tags and three tabs: teacher, description and notice. The heart
 * and the cart icon send follow and order requests for the same static id. The teacher tab reads
 * that id when buying or booking. onResume writes the id again, because another instance of this
 * screen may have replaced it.
 */
package com.cyneno.teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gxz.PagerSlidingTabStrip;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.adpters.FoucsPagerAdapter;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.CourseInfo;
import com.cyneno.teach.fragment.CourseDetailFragment;
import com.cyneno.teach.fragment.CourseNoticeFragment;
import com.cyneno.teach.fragment.CourseTeacherFragment;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseDetailActivity extends FragmentActivity {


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
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_coursestarttime)
    TextView tvCoursestarttime;
    @BindView(R.id.tv_courseendtime)
    TextView tvCourseendtime;
    @BindView(R.id.tv_courseaddress)
    TextView tvCourseaddress;
    @BindView(R.id.tv_coursecost)
    TextView tvCoursecost;
    @BindView(R.id.iv_addcar)
    ImageView ivAddcar;
    /**
     * Static, so every instance shares it: onCreate and onResume set it to this screen's course, and
     * the follow and order requests and the teacher tab's buy and booking read it at click time.
     */
    public static String courseId;
    /**
     * Holds the last successful course response, and it is written only on success. Until the
     * current load succeeds, it is null or still holds an earlier course's data.
     */
    static CourseInfo courseInfo;

    /**
     * Requests the course for the static courseId and the stored user id. On success it fills the
     * views, and on failure it only shows a toast.
     */
    void getCourseInfo() {
        RetrofitManager.getInstance().courseInfo(courseId, SPutils.get("UserId")).enqueue(new MyCallback<CourseInfo>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(CourseInfo bean) {
                // When the status is not a success, only the server's message is shown and every
                // view keeps its layout default.
                if (SuccessUtils.isSuccess(bean.getStatus())) {
                    courseInfo = bean;
                    tvTitle.setText(bean.getData().getCourseName());
                    GlideImgManager.glideLoader(getApplicationContext(), bean.getData().getCourseImg(), R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead, 0);
                    tvTeachername.setText(bean.getData().getCourseName());
                    tvTeacherrole.setText("");
                    tvCoursestarttime.setText("开始时间:" + bean.getData().getCourseBeginTime());
                    tvCourseendtime.setText("结束时间:" + bean.getData().getCourseEndTime());
                    tvCourseaddress.setText("授课地址:" + bean.getData().getCourseLearnAddress());
                    tvCoursecost.setText("￥" + DoubleUtils.getStrDouble(bean.getData().getCoursePrice()));
                    // A care status of "1" shows the followed heart, and any other value, null
                    // included, shows the unfollowed heart. Writing "1".equals means a null status
                    // cannot throw.
                    if ("1".equals(bean.getData().getCareStatus()))
                        ivCollect.setImageResource(R.mipmap.heart_yiguanzhu);
                    else
                        ivCollect.setImageResource(R.mipmap.heart_weiguanzhu);

                    ivAddcar.setImageResource(R.mipmap.gouwuche);
                    // There are two tags, the course shape and the teacher level, and each one is
                    // drawn from the item_tags layout.
                    String[] labels = new String[]{bean.getData().getCourseShape(),
                            bean.getData().getTeacherLevle()
                    };
                    flowLayout.setAdapter(new com.zhy.view.flowlayout.TagAdapter<String>(labels) {
                        @Override
                        public View getView(FlowLayout parent, int position, String s) {
                            LinearLayout tagsllayout = (LinearLayout) LinearLayout.inflate(getApplicationContext(), R.layout.item_tags, null);
                            TextView tagname = tagsllayout.findViewById(R.id.tv_tag);
                            tagname.setText(s);
                            return tagsllayout;
                        }
                    });
                    ArrayList<Fragment> fragments = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    titles.add("授课教师");
                    // The teacher's name and picture travel in one "&"-joined argument. For
                    // example, name "T1" and picture "t1.png" become "T1&t1.png".
                    fragments.add(CourseTeacherFragment.newInstance(bean.getData().getTeacherName() + "&" + bean.getData().getTeacherHeadPic()));

                    titles.add("课程详情");
                    // titles and fragments are filled in the same order, so tab index i shows
                    // fragments.get(i).
                    fragments.add(CourseDetailFragment.newInstance(bean.getData().getCourseDescription()));

                    titles.add("上课须知");
                    fragments.add(CourseNoticeFragment.newInstance(bean.getData().getCourseNotice()));

                    // The adapter has to be set before setViewPager, because the tab strip builds
                    // its titles from the pager's adapter.
                    pager.setAdapter(new FoucsPagerAdapter(getSupportFragmentManager(), titles, fragments));
                    tabs.setViewPager(pager);
                    pager.setCurrentItem(0);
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
                        public void onSingleClickItem(int position) {
                        }

                        @Override
                        public void onDoubleClickItem(int position) {
                        }
                    });

                } else {
                    UIUtils.showToast(bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coursedetail);
        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);
        // Must be set before getCourseInfo, which reads the static id when it builds the request.
        courseId = getIntent().getStringExtra("courseId");
        getCourseInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back on this screen after another course's detail: the shared id is this course again.
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.iv_collect, R.id.iv_addcar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_collect:
                // Sends the user and the course. The icon is then set from the careStatus in the
                // response, so it shows what the server reports rather than flipping locally.
                Map<String, Object> map = new HashMap<>();
                map.put("userId", SPutils.get("UserId"));
                map.put("courseId", courseId);
                RetrofitManager.getInstance().careCourse(PostBody.toBody(map)).enqueue(new MyCallback<CareDataBean>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(CareDataBean bean) {
                        // On failure the heart keeps its earlier icon.
                        if (SuccessUtils.isSuccess(bean.getStatus())) {
                            if ("1".equals(bean.getData().getCareStatus()))
                                ivCollect.setImageResource(R.mipmap.heart_yiguanzhu);
                            else
                                ivCollect.setImageResource(R.mipmap.heart_weiguanzhu);
                        } else {
                            UIUtils.showToast(bean.getMsg());
                        }
                    }
                });
                break;
            case R.id.iv_addcar://订单
                // The order always sends a courseTime of 1 together with the user and the course.
                Map<String, Object> orderParams = new HashMap<>();
                orderParams.put("userId", SPutils.get("UserId"));
                orderParams.put("courseId", courseId);
                orderParams.put("courseTime", 1);
                RetrofitManager.getInstance().order(PostBody.toBody(orderParams)).enqueue(new MyCallback<ErrorBean>() {
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(ErrorBean errorBean) {
                        // On success the order list opens on top, and this screen stays in the
                        // back stack.
                        if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                            startActivity(new Intent(CourseDetailActivity.this, MyOrderActivity.class));
                        } else {
                            UIUtils.showToast(errorBean.getMsg());
                        }
                    }
                });
                break;
        }
    }
}
