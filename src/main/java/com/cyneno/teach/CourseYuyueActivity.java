/*
 * Shows one course's details and lets the user choose and book a start time for it. onCreate
 * copies the course id from CourseDetailActivity, then getCourseInfo fills the header views, the
 * favourite icon and a two-tag flow layout from an async response kept in courseInfo. Tapping
 * either time view opens a centred wheel picker, whose confirm writes a time to tvTime only if it
 * falls strictly between now and the course start. bt_submit repeats those checks on tvTime's text
 * before posting the booking, and the heart icon posts a care request and redraws itself from the
 * returned status.
 */
package com.cyneno.teach;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.bean.CareDataBean;
import com.cyneno.teach.bean.CourseInfo;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.wheelview.DateUtils;
import com.cyneno.teach.view.wheelview.JudgeDate;
import com.cyneno.teach.view.wheelview.ScreenInfo;
import com.cyneno.teach.view.wheelview.WheelMain;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are filled by CourseYuyueActivity_ViewBinding when ButterKnife.bind runs in onCreate, so
 * none of them may be read before that call.
 */
public class CourseYuyueActivity extends FragmentActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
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
    @BindView(R.id.tv_timetip)
    TextView tvTimetip;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * Null until getCourseInfo gets a success status; the picker confirm and bt_submit return
     * early while it is null.
     */
    CourseInfo courseInfo;
    /**
     * Static and public, copied from CourseDetailActivity.courseId in onCreate, so that field must
     * be set before this screen starts.
     */
    public static String courseId;
    /**
     * Recreated each time the popup opens. Only that popup's confirm reads it; bt_submit checks the
     * time confirmed into tvTime, which this class fills only from that popup.
     */
    private WheelMain wheelMainDate;
    /**
     * getData stores each parse result here and returns this field.
     */
    private Date date;
    /**
     * Only judgeTime assigns it, and only ever to true, when both dates fall on the same day.
     */
    boolean isCurrentSelect;
    /**
     * Holds the raw time string last read, either from the wheel on confirm or from tvTime on
     * submit.
     */
    private String beginTime;

    /**
     * Changes the whole window's alpha: the picker dims it to 0.6 when shown, and cancel, confirm
     * and the dismiss listener set it back to 1.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = f;
        this.getWindow().setAttributes(lp);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseyuyue);
        ButterKnife.bind(this);
        // Registered with AppManager here and handed back to it in onDestroy.
        AppManager.getAppManager().addActivity(this);
        courseId = CourseDetailActivity.courseId;
        // The request is async, so views show their layout defaults and courseInfo stays null
        // until the callback runs.
        getCourseInfo();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    void getCourseInfo() {
        // Sends the course id with the UserId stored in SPutils; the callback runs on completion
        // and touches views directly.
        RetrofitManager.getInstance().courseInfo(courseId, SPutils.get("UserId"))
                .enqueue(new MyCallback<CourseInfo>() {
                    @Override
                    public void onResponse(CourseInfo data) {
                        // On a non-success status only the server message is toasted, so
                        // courseInfo stays null and booking stays blocked.
                        if (SuccessUtils.isSuccess(data.getStatus())) {
                            courseInfo = data;
                            tvTitle.setText(data.getData().getCourseName());
                            GlideImgManager.glideLoader(getApplicationContext(), data.getData().getCourseImg(), R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead);
                            tvTeachername.setText(data.getData().getCourseName());
                            tvTeacherrole.setText(data.getData().getCourseCreateTime());
                            tvCoursestarttime.setText("开始时间" + data.getData().getCourseBeginTime());
                            tvCourseendtime.setText("结束时间" + data.getData().getCourseEndTime());
                            tvCourseaddress.setText("授课地址" + data.getData().getCourseLearnAddress());
                            // The price is formatted by DoubleUtils and prefixed with the yuan
                            // sign.
                            tvCoursecost.setText("￥" + DoubleUtils.getStrDouble(data.getData().getCoursePrice()));
                            // careStatus "1" selects the filled heart; any other value, including
                            // null, selects the empty one.
                            ivCollect.setImageResource("1".equals(data.getData().getCareStatus())? R.mipmap.guanzhuhongxin:R.mipmap.weiguanzhu_hongxi);

                            // Always exactly two tags, course shape then teacher level, in that
                            // order.
                            String[] labels={data.getData().getCourseShape(),data.getData().getTeacherLevle()};
                            flowLayout.setAdapter(new TagAdapter<String>(labels)
                            {

                                @Override
                                public View getView(FlowLayout parent, int position, String label)
                                {
                                    // Each tag inflates item_tags with no parent, and its tv_tag
                                    // shows the label.
                                    LinearLayout tagLayout = (LinearLayout) LinearLayout.inflate(getApplicationContext(),R.layout.item_tags,null);

                                    TextView textView = tagLayout.findViewById(R.id.tv_tag);
                                    textView.setText(label);
                                    return tagLayout;
                                }
                            });

                        }else {
                            UIUtils.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        UIUtils.showToast("服务器异常 ！");
                    }
                });
    }

    // 解析时间字符串
    @SuppressLint("SimpleDateFormat")
    Date getData(String time) {
        // A new formatter per call; the string must start with this pattern, and
        // DateFormat.parse(String) ignores any text after the minutes, such as seconds.
        SimpleDateFormat nyrfmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = nyrfmt.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Compares only the day part of two yyyy-MM-dd strings: a later dropDate toasts and returns
     * false, an equal or earlier one returns true.
     */
    public boolean judgeTime(String dropDate, String currentDate) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long dropTime = 0;
        long currentTime = 0;
        try {
            currentTime = format.parse(currentDate).getTime();
            dropTime = format.parse(dropDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dropTime == currentTime) {
            isCurrentSelect = true;
        }

        if (dropTime > currentTime) {
            Toast.makeText(this, "当前时间选择有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Single handler for the five views that CourseYuyueActivity_ViewBinding wires to this method.
     */
    @OnClick({R.id.tv_back, R.id.iv_collect, R.id.tv_timetip,R.id.tv_time,R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_collect:
                // Body carries userId and courseId and is serialized by PostBody.
                Map<String, Object> datacare = new HashMap<>();
                datacare.put("userId", SPutils.get("UserId"));
                datacare.put("courseId", courseId);
                RetrofitManager.getInstance().careCourse(PostBody.toBody(datacare))
                        .enqueue(new MyCallback<CareDataBean>() {
                            @Override
                            public void onResponse(CareDataBean bean) {
                                if (SuccessUtils.isSuccess(bean.getStatus())) {
                                    // The icon follows the careStatus the server returns rather
                                    // than being flipped locally.
                                    ivCollect.setImageResource("1".equals(bean.getData().getCareStatus())? R.mipmap.guanzhuhongxin:R.mipmap.weiguanzhu_hongxi);
                                } else {
                                    UIUtils.showToast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onFailure(ErrorBean e) {
                                UIUtils.showToast("服务器异常 ！");
                            }
                        });

                break;
            case R.id.tv_time:
            // Both the hint and the time view open the same picker.
            case R.id.tv_timetip:
                showBottoPopupWindow();

                break;
            case R.id.bt_submit:
                // Blocks submit until a confirmed time is in tvTime.
                if(StringUtils.isEmpty(tvTime.getText().toString())){
                    UIUtils.showToast("请选择预约时间！");
                    return;
                }

                /**
                 * 当前时间不能大于课程开始的时间
                 */

                final Date nowData = getData(DateUtils.currentDate());
                // The checks use the text last confirmed into tvTime, which the request below sends;
                // the wheel may since have been reopened and cancelled.
                beginTime = tvTime.getText().toString();
                // Normalizes the text to yyyy-MM-dd HH:mm so getData can parse it.
                String selectTime = DateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                final Date selectData = getData(selectTime);
                // Must stay before any courseInfo access, since the info may not have loaded yet.
                if (courseInfo == null) return;
                final Date courseData = getData(courseInfo.getData().getCourseBeginTime());

                // Checks run in this order: course start already passed, then chosen time after
                // the start, then a strict between-test; for a 10:00 start and a 09:00 now, 09:30
                // is sent, while exactly 09:00 or exactly 10:00 pass the first two tests but fail
                // the strict one with no toast.
                if (nowData.getTime() > courseData.getTime()) {
                    UIUtils.showToast("课程已过预约时间");
                    return;
                }
                if (selectData.getTime() > courseData.getTime()) {
                    UIUtils.showToast("课程已开始");
                    return;
                }
                if (courseData.getTime() > selectData.getTime() && selectData.getTime() > nowData.getTime()) {

                    Map<String, Object> data = new HashMap<>();
                    data.put("userId", SPutils.get("UserId"));
                    data.put("courseId", courseId);
                    data.put("orderCourseBeginTime", tvTime.getText().toString());
                    // The reply is read as an ErrorBean, and only its status and msg are used.
                    RetrofitManager.getInstance().orderCourse(PostBody.toBody(data)).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean errorBean) {
                            if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                                UIUtils.showToast("预约成功！");
                            }else {
                                UIUtils.showToast(errorBean.getMsg());
                            }

                        }

                        @Override
                        public void onFailure(ErrorBean errorBean) {
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    // 弹出日期时间选择器
    @SuppressWarnings("deprecation")
    public void showBottoPopupWindow() {
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int measuredWidth = outMetrics.widthPixels;
        View view = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        // Popup is 80% of the screen width, e.g. 1080 px gives 864 px, with height wrapping its
        // content.
        final PopupWindow mPopupWindow = new PopupWindow(view, (int) (measuredWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        // 日期选择器
        ScreenInfo screenInfo = new ScreenInfo(CourseYuyueActivity.this);

        // Replaces any earlier picker; the confirm below reads it.
        wheelMainDate = new WheelMain(view, true);
        wheelMainDate.screenheight = screenInfo.getHeight();

        // The calendar starts at the current instant and is replaced only if JudgeDate accepts
        // this string and the deprecated Date(String) constructor parses it; any exception is only
        // logged.
        String currentDate = DateUtils.currentMonth().toString();
        int currentYear;
        int currentMonth;
        int currentDay;
        int currentHour;
        int currentMinute;
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(currentDate, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(currentDate));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based and is passed to initDateTimePicker as is.
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DATE);
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);
        // The wheel opens at the moment computed above.
        wheelMainDate.initDateTimePicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);

        // 动画
        mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // Giving the popup a background drawable lets a focusable PopupWindow close on outside
        // touches and Back on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(tvTime, Gravity.CENTER, 0, 0);

        // Covers every way of closing, including outside touch and Back, so the dim is always
        // lifted.
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        // Dims the activity only after the popup is shown.
        backgroundAlpha(0.6f);

        TextView tv_cancle = view.findViewById(R.id.tv_cancle);
        TextView tv_ensure = view.findViewById(R.id.tv_ensure);

        TextView tv_pop_title = view.findViewById(R.id.tv_pop_title);
        tv_pop_title.setText("选择起始时间");

        // 取消按钮
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 销毁弹出框
                mPopupWindow.dismiss();
                // Restores full opacity right away as well as through the dismiss listener.
                backgroundAlpha(1);
            }

        });
        // 确定
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @SuppressLint({"ResourceAsColor", "DefaultLocale"})
            @Override
            public void onClick(View arg0) {
                // 获得日期的对象
                /**
                 * 当前时间不能大于课程开始的时间
                 */
                final Date nowData = getData(DateUtils.currentDate());
                // Reads the wheel's current selection as a string.
                beginTime = wheelMainDate.getTime().toString();
                String selectTime = DateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                final Date selectData = getData(selectTime);
                // Nothing to check against until the course info has loaded.
                if (courseInfo == null) return;
                final Date courseData = getData(courseInfo.getData().getCourseBeginTime());

                if (nowData.getTime() > courseData.getTime()) {
                    UIUtils.showToast("课程已过预约时间");
                    return;
                }
                if (selectData.getTime() > courseData.getTime()) {
                    UIUtils.showToast("课程已开始");
                    return;
                }
                // Only a time strictly between now and the course start is accepted; otherwise the
                // popup stays open, and a time at or before now gets no toast.
                if (courseData.getTime() > selectData.getTime() && selectData.getTime() > nowData.getTime()) {

                    // tvTime gets the normalized string, which bt_submit normalizes and checks
                    // again.
                    tvTime.setText(selectTime);
                    mPopupWindow.dismiss();
                    backgroundAlpha(1);
                }

            }

        });

    }

    /**
     * 显示时间
     *
     * @param linearLayoutDate
     * @param linearLayoutTime
     */
    public void showTimeSelector(LinearLayout linearLayoutDate, LinearLayout linearLayoutTime) {
        // Shows the date layout and hides the time layout.
        linearLayoutDate.setVisibility(View.VISIBLE);
        linearLayoutTime.setVisibility(View.GONE);
    }

    /**
     * 显示日期
     *
     * @param linearLayoutDate
     * @param linearLayoutTime
     */
    public void showDateSelector(LinearLayout linearLayoutDate, LinearLayout linearLayoutTime) {
        // Hides the date layout and shows the time layout.
        linearLayoutDate.setVisibility(View.GONE);
        linearLayoutTime.setVisibility(View.VISIBLE);
    }

    /**
     * Attached to each picker popup so any dismissal restores the window alpha to 1.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1);
        }
    }
}
