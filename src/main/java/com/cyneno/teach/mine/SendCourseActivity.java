/*
 * Shows a form for publishing a course, checks the input and posts it to the server. Clicks arrive
 * in onViewClicked and open pickers or popups. Their callbacks write shared fields: the region
 * (address, selectcity), the course type (tvTypeVal), the start and end times (startTimeVal,
 * endTimeVal), the learner mode (type) and the uploaded cover id (pageVal). Only on submit does
 * vaildateData copy the remaining view texts into the *Val fields and check everything in a fixed
 * order. After that, posrData reads those same fields to build the request map. So every picker
 * callback must have run before submit succeeds, and the first failing check is the only one
 * reported.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import cn.addapp.pickers.common.LineConfig;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.MultipartBodyUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.CourseTypeWindow;
import com.cyneno.teach.view.wheelview.DateUtils;
import com.cyneno.teach.view.wheelview.JudgeDate;
import com.cyneno.teach.view.wheelview.ScreenInfo;
import com.cyneno.teach.view.wheelview.WheelMain;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SendCourseActivity extends Activity implements OnAddressSelectedListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coursepersoncount)
    EditText etCoursepersoncount;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.rt_simple)
    RadioButton rtSimple;
    @BindView(R.id.rt_group)
    RadioButton rtGroup;
    @BindView(R.id.et_coursetitle)
    EditText etCoursetitle;
    @BindView(R.id.tv_courseprice)
    TextView tvCourseprice;
    @BindView(R.id.tv_typecount)
    TextView tvTypecount;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_descirbe)
    EditText etDescirbe;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    /**
     * Request codes that route the image-picker results in onActivityResult: the camera picker
     * returns under 1 and the gallery picker under 0.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_LIST_CODE = 0;
    private BottomDialog dialog;
    /**
     * Snapshots of the form values, read by posrData. Most are refreshed from the views by
     * vaildateData on each submit; startTimeVal and endTimeVal are written only by the time popup.
     */
    private String etCoursetitleVal;
    private String tvCoursepriceVal;
    private String typecountVal;
    private String etAddressVal;
    private String etDescirbeVal;
    private String etCoursepersoncountVal;
    private String etNoticeVal;
    private String startTimeVal;
    private String endTimeVal;
    private WheelMain wheelMainDate;
    /**
     * Set by onAddressSelected and possibly null if the dialog reported no city. vaildateData
     * rejects null so that posrData can dereference selectcity.name.
     */
    private City selectcity;//选择的城市
    /**
     * Holds the data string from the last successful cover upload. It is sent as courseImg, and
     * submission is blocked while it is empty.
     */
    String pageVal;
    /**
     * Written only when a row in the course-type popup is clicked; it stays null until then, and
     * vaildateData treats that as the first missing field.
     */
    private String tvTypeVal;
    /**
     * Only ever set to true, inside judgeTime, when the two compared dates fall on the same day.
     */
    boolean isCurrentSelect;
    @BindView(R.id.ly_coursetype)
    RelativeLayout lyCoursetype;
    String[] coursrtype;
    private String beginTime;
    /**
     * Last result of parseDate. Because a failed parse returns this field unchanged, a bad string
     * yields the previous date or null.
     */
    private Date date;
    /**
     * Concatenated region names from the bottom dialog. It starts empty, so the address check
     * fails until a region is picked.
     */
    private String address = "";
    /**
     * Learner mode sent as courseShape: 0 for one-to-one, 1 for group. The radio listener updates
     * it, and vaildateData uses it to choose the allowed learner count.
     */
    private int type = 0;
    @BindView(R.id.rg)
    RadioGroup rg;

    /**
     * Reads the app's targetSdkVersion from its own PackageInfo and returns 0 if the package
     * lookup throws.
     */
    private static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * Returns true outright below API 23. On newer devices it uses the support PermissionChecker
     * when the app targets below 23, including when the target lookup fell back to 0, and
     * otherwise the platform check.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        //判断是否是6.0以上系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //6.0才用动态权限
            if (!(getTargetSdkVersion(context) >= Build.VERSION_CODES.M)) {
                return PermissionChecker.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
        } else {
            return true;
        }
    }

    /**
     * Sends the image as the multipart part "coursePic" under the stored UserId. On success the
     * returned data replaces pageVal, so when several uploads run, whichever response arrives last
     * sets the cover.
     */
    private void uploadFile(String path) {
        RetrofitManager.getInstance().coursepic(SPutils.get("UserId"), MultipartBodyUtils.getPart(path, "coursePic")
        ).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("头像更改失败");
            }

            @Override
            public void onResponse(ErrorBean errorBean) {
                if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                    pageVal = errorBean.getData();
                } else {
                    UIUtils.showToast(errorBean.getMsg());
                }
            }
        });
    }

    //拍照
    public void Camera(View view) {
        // Opens the camera with a square 200x200 crop; the single path comes back in
        // onActivityResult under REQUEST_CAMERA_CODE.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    //多选
    public void Multiselect(View view) {
        // Opens the gallery in multi-select mode without remembering earlier picks; the path list
        // comes back under REQUEST_LIST_CODE.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }

    //单选
    public void Single() {
        // Opens the gallery for one image with the camera entry enabled and no crop. This is the
        // picker reached from the cover image through requestAllPower.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                .btnText("Confirm")
                .btnTextColor(Color.WHITE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.mipmap.back)
                .title("Images")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .allImagesText("All Images")
                .needCrop(false)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(9)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Dims the whole activity window. The time popup sets 0.6 while it is shown, and every
        // dismissal path sets it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    void getCourseType() {
        // Fetches the course types each time the type row is clicked. The popup opens only after a
        // successful response, so a failure shows a toast and no list.
        RetrofitManager.getInstance().courseType().enqueue(new MyCallback<TypeData>() {
            @Override
            public void onFailure(ErrorBean errorBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(TypeData typeData) {
                //展开paw的父布局
                CourseTypeWindow.showPopListView(SendCourseActivity.this, lyCoursetype);
                // CourseTypeWindow.contentView and window are static fields populated by
                // showPopListView, so that call has to come first.
                ListView lv = CourseTypeWindow.contentView.findViewById(R.id.lv);
                CommonAdapter<TypeData.Data> adapter = new CommonAdapter<TypeData.Data>(SendCourseActivity.this, typeData.getData(), R
                        .layout.item_pop) {
                    @Override
                    public void convert(ViewHolder holder, TypeData.Data dataBean, int position) {
                        holder.setText(R.id.item, dataBean.getCourseTypeName());

                    }
                };
                lv.setAdapter(adapter);
                //加载item的监听器
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked name is stored in the field that is validated and posted, not
                        // just shown in the view.
                        tvTypeVal = typeData.getData().get(position).getCourseTypeName();
                        tvType.setText(typeData.getData().get(position).getCourseTypeName());
                        CourseTypeWindow.window.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Parses at minute precision ("yyyy-MM-dd HH:mm"), so seconds never take part in the time
     * comparisons. On failure it returns the field left over from the previous parse.
     */
    Date parseDate(String data) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = formatter.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendcourse);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("发布课程");
        // The price comes from the static user info loaded elsewhere. vaildateData only checks
        // that it is non-empty; it is not put in the request map.
        tvCourseprice.setText(Constant.userInfoData.getData().getCourseMoney());
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mode is chosen by comparing the button label with "一对一". Any other label, or
                // a change to that text, yields group mode 1.
                int radioButtonid = group.getCheckedRadioButtonId();
                RadioButton rb = findViewById(radioButtonid);
                String choose = rb.getText().toString();
                if (choose.equals("一对一")) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from AppManager, matching the addActivity in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

    // 课时选择器
    public void onNumberPicker() {
        // Shows a 1–200 hour wheel starting at 1 that writes the pick to both tvTypecount and
        // typecountVal.
        cn.addapp.pickers.picker.NumberPicker picker = new cn.addapp.pickers.picker.NumberPicker(this);
        picker.setRange(1, 200, 1);
        picker.setSelectedItem(1);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(0xFFEEEEEE);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xFF33B5E5);
        picker.setTopLineHeight(1);
        picker.setTitleText("请选择课时");
        picker.setTitleTextColor(0xFF999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xFF33B5E5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xFF33B5E5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xFFEE0000);
        picker.setUnSelectedTextColor(0xFF999999);
        picker.setWheelModeEnable(false);
        LineConfig lineConfig = new LineConfig();
        lineConfig.setColor(Color.BLUE);
        lineConfig.setAlpha(120);
        picker.setLineConfig(lineConfig);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setOnItemPickListener(new cn.addapp.pickers.picker.NumberPicker.OnNumberPickListener() {
            @Override
            public void onNumberPicked(int index, Number item) {
                tvTypecount.setText("" + item);
                typecountVal = "" + item;
            }
        });
        picker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery returns a list under "result". Each path is previewed into the same ivFirst
        // and uploaded, so with several picks the preview ends on the last one, and pageVal ends
        // on whichever upload finishes last.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && data != null) {
            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                LogUtils.e(path + "****************************");
                GlideImgManager.glideLoaderUri(this, Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivFirst, 1);
                uploadFile(path);
            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && data != null) {
            // The camera returns a single path under "result", which is previewed and uploaded the
            // same way as a gallery pick.
            String path = data.getStringExtra("result");
            LogUtils.e(path + "&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");
            GlideImgManager.glideLoaderUri(this, Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivFirst, 1);
            uploadFile(path);
        }
    }

// 显示地址

    public void onAddress2Picker() {
        // A new dialog is made for each open, and the activity is its listener; onAddressSelected
        // dismisses it through this field.
        dialog = new BottomDialog(this);
        dialog.setOnAddressSelectedListener(this);
        dialog.show();
    }
// 地址回调

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        dialog.dismiss();
        // Null levels contribute an empty string. For example, a pick with province and city but
        // no county or street gives just the two names joined with no separator.
        address = (province == null ? "" : province.name)
                + (city == null ? "" : city.name)
                + (county == null ? "" : county.name)
                + (street == null ? "" : street.name);
        selectcity = city;
        tvAddress.setText(address);
        // The region text also prefills the detailed-address box, so that field passes its
        // emptiness check unless the user clears it.
        etAddress.setText(address);
    }

    @OnClick({R.id.tv_back, R.id.rl_address, R.id.ly_coursetype, R.id.ly_coursecount, R.id.ly_coursestart, R.id.ly_courseend, R.id
            .iv_first, R.id.bt_submit})
    public void onViewClicked(View view) {
        // The hours row and the end-time row do nothing here. The start popup in mode 1 also fills
        // the end time, one hour later.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_address:
                onAddress2Picker();
                break;
            case R.id.ly_coursetype:
                getCourseType();
                break;
            case R.id.ly_coursecount:
                break;
            case R.id.ly_coursestart:
                // Mode 1 makes the popup set the start time; any other value would put it in
                // end-time mode.
                showBottoPopupWindow(1);
                break;
            case R.id.ly_courseend:
                break;
            case R.id.iv_first:
                requestAllPower();
                break;
            case R.id.bt_submit:
                posrData();
                break;
        }

    }

    /**
     * Sends nothing unless vaildateData passes, and that call is also what fills the text
     * snapshots this map reads.
     */
    void posrData() {
        if (vaildateData()) {

            Map<String, Object> postBodyMap = new HashMap();
            postBodyMap.put("courseType", tvTypeVal);
            postBodyMap.put("courseName", etCoursetitleVal);
            postBodyMap.put("courseNeedTime", typecountVal);
            // Splitting at ":" drops the minutes, so a value of the form yyyy-MM-dd HH:mm is sent
            // as yyyy-MM-dd HH.
            postBodyMap.put("courseBeginTime", startTimeVal.split(":")[0]);
            postBodyMap.put("courseEndTime", endTimeVal.split(":")[0]);
            postBodyMap.put("courseShape", "" + type);
            // 去掉城市名末尾的"市"
            int cityEnd = selectcity.name.lastIndexOf("市");
            postBodyMap.put("courseLearnCity", cityEnd >= 0 ? selectcity.name.substring(0, cityEnd) : selectcity.name);
            postBodyMap.put("courseLearnAddress", etAddressVal);
            postBodyMap.put("courseDescription", etDescirbeVal);
            postBodyMap.put("courseNotice", etNoticeVal);
            postBodyMap.put("learnerNum", etCoursepersoncountVal);
            postBodyMap.put("courseImg", pageVal);
            // The body is posted under the stored UserId; on a success status the activity closes.
            RetrofitManager.getInstance().sendteacher(SPutils.get("UserId"), PostBody.toBody(postBodyMap)).enqueue(new MyCallback<ErrorBean>
                    () {
                @Override
                public void onFailure(ErrorBean errorBean) {
                    UIUtils.showToast("服务器异常 ！");
                }

                @Override
                public void onResponse(ErrorBean errorBean) {
                    if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                        UIUtils.showToast("发布成功！");
                        finish();
                    } else {
                        UIUtils.showToast(errorBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * Only opens the single-image gallery picker; nothing is requested from the system here.
     */
    public void requestAllPower() {
        Single();
    }

    /**
     * The parameter type shadows the learner-mode field: 1 means pick the start time and anything
     * else the end time. The popup is 80% of the screen width and anchored to the matching time
     * view.
     */
    public void showBottoPopupWindow(final int type) {

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double width = dm.widthPixels;


        View contentView = LayoutInflater.from(this).inflate(R.layout.show_popup_window, null);
        final PopupWindow mPopupWindow = new PopupWindow(contentView,
                (int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);

        ScreenInfo screenInfo = new ScreenInfo(SendCourseActivity.this);

        wheelMainDate = new WheelMain(contentView, true);
        wheelMainDate.screenheight = screenInfo.getHeight();
        // If the current-month string passes the pattern check, the calendar is set from it.
        // Otherwise, or if the deprecated Date(String) constructor throws, it stays at the current
        // time.
        String time = DateUtils.currentMonth().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-DD")) {
            try {
                calendar.setTime(new Date(time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        wheelMainDate.initDateTimePicker(year, month, day, hour, minute);
        // The minute wheel is hidden, so the user picks date and hour only.
        wheelMainDate.getWv_mins().setVisibility(View.GONE);
        // Restores full opacity when the popup closes any other way, such as an outside touch or
        // Back, not only through the two buttons.
        mPopupWindow.setOnDismissListener(new poponDismissListener());
        mPopupWindow.setAnimationStyle(R.style.AnimationPreview);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        // A non-null background drawable lets the focusable popup close on outside touches on
        // older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.showAtLocation(type == 1 ? tvStarttime : tvEndtime, android.view.Gravity.CENTER, 0, 0);
        backgroundAlpha(0.6f);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_ensure = contentView.findViewById(R.id.tv_ensure);
        TextView tv_title = contentView.findViewById(R.id.tv_pop_title);
        tv_title.setText(type == 1 ? "选择开课时间" : "选择结束时间");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                backgroundAlpha(1.0f);

            }
        });
        tv_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current time is parsed at minute precision, like the picked time, so both
                // compare on equal terms.
                Date currentDatedate = parseDate(DateUtils.currentDate());
                beginTime = wheelMainDate.getTime().toString();
                String beginDate = DateUtils.formateStringH(beginTime, "yyyy-MM-dd HH:mm");
                Date beginTimeDate = parseDate(beginDate);
                // The default end time is the start plus 3,600,000 ms. For example, a start of HH
                // 09:00 yields an end of 10:00 on the same date, or the next date when the start
                // is 23:00.
                long endDate = beginTimeDate.getTime() + 1 * 60 * 60 * 1000;
                Date endTimeDate = new Date(endDate);
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String endTime = formatter.format(endTimeDate);
                if (type == 1) {
                    // The start may equal the current minute (<=). Both sides are parsed at minute
                    // precision by parseDate.
                    if (currentDatedate.getTime() <= beginTimeDate.getTime()) {
                        tvStarttime.setText(beginDate);
                        startTimeVal = beginDate;
                        tvEndtime.setText(endTime);
                        endTimeVal = endTime;
                        mPopupWindow.dismiss();
                        backgroundAlpha(1.0f);
                    } else {
                        UIUtils.showToast("不能选择以前的时间");
                    }
                } else {
                    // In end mode the outer check only rejects past times. The inner one also
                    // needs a chosen start and requires the pick to be strictly later than both
                    // now and the start, so a pick equal to the start is refused.
                    if (currentDatedate.getTime() <= beginTimeDate.getTime()) {
                        if (!StringUtils.isEmpty(startTimeVal)) {
                            String beginDateCourse = DateUtils.formateStringH(startTimeVal, "yyyy-MM-dd HH:mm");
                            Date beginTimeDateCourse = parseDate(beginDateCourse);
                            LogUtils.e((currentDatedate.getTime() < beginTimeDate.getTime()) + "****************" + (beginTimeDateCourse
                                    .getTime() >= beginTimeDate.getTime() ? false : true));
                            if (currentDatedate.getTime() < beginTimeDate.getTime() && beginTimeDateCourse.getTime() < beginTimeDate
                                    .getTime()) {
                                tvEndtime.setText(beginDate);
                                endTimeVal = beginDate;
                                mPopupWindow.dismiss();
                                backgroundAlpha(1.0f);
                            } else {
                                UIUtils.showToast("结束时间要大于当前时间和课程开始时间");
                            }
                        } else {
                            UIUtils.showToast("请选择开始时间");
                        }
                    } else {
                        UIUtils.showToast("不能选择以前的时间");
                    }
                }

            }
        });

    }


    /**
     * 弹出的popWin关闭的事件，主要是为了将背景透明度改回来
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Hides llDate and shows llTime.
     */
    public void showDateSelector(LinearLayout llDate, LinearLayout llTime) {
        llDate.setVisibility(View.GONE);
        llTime.setVisibility(View.VISIBLE);
    }

    /**
     * Shows llDate and hides llTime.
     */
    public void showTimeSelector(LinearLayout llDate, LinearLayout llTime) {
        llDate.setVisibility(View.VISIBLE);
        llTime.setVisibility(View.GONE);
    }

    /**
     * 判断当前选择的时间，是否大于比较的时间
     *
     * @param selectTime 选择的时间 yyyy-MM-dd
     * @param time       当前时间，或者比较的时间 yyyy-MM-dd
     * @return false表示选择有误
     */
    public boolean judgeTime(String selectTime, String time) {
        // Compares at day precision. If either parse fails, the selection counts as 0. If both
        // fail, the values are equal (0 and 0), so isCurrentSelect is set and the result is true.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long oneTamp = 0;
        long timetwo;
        try {
            oneTamp = format.parse(time).getTime();
            timetwo = format.parse(selectTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            timetwo = 0;
        }
        if (timetwo == oneTamp) {
            isCurrentSelect = true;
        }
        if (timetwo > oneTamp) {
            Toast.makeText(this, "当前时间选择有误", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Copies the view texts into the snapshot fields and then runs the checks in order. The first
     * failure records its message and breaks out of the labelled block to a single toast; only a
     * full pass reaches return true.
     */
    boolean vaildateData() {
        etCoursetitleVal = etCoursetitle.getText().toString();
        tvCoursepriceVal = tvCourseprice.getText().toString();
        typecountVal = "1";
        etAddressVal = etAddress.getText().toString();
        etDescirbeVal = etDescirbe.getText().toString();
        etCoursepersoncountVal = etCoursepersoncount.getText().toString();
        etNoticeVal = etNotice.getText().toString();
        int postNum = 0;
        if (!StringUtils.isEmpty(etCoursepersoncountVal)) {
            // Integer.valueOf throws NumberFormatException on non-numeric text, and that would
            // escape the method rather than become a toast.
            postNum = Integer.valueOf(etCoursepersoncountVal);
        }
        String message = "";
        LogUtils.e(Integer.valueOf(typecountVal) + "&&&&&&&&&&&&&&&&&&&&&请输入课时");

        TOAST:
        {
            if (StringUtils.isEmpty(tvTypeVal)) {
                message = "请选择授课类型！";
                break TOAST;
            }
            if (StringUtils.isEmpty(etCoursetitleVal)) {
                message = "请输入课题标题！";
                break TOAST;
            }
            if (StringUtils.isEmpty(typecountVal)) {
                message = "请输入课时！";
                break TOAST;
            }
            // Hours must lie in 1–10 inclusive; for example, 11 or 0 fails with this message.
            if (!StringUtils.isEmpty(typecountVal) && (Integer.valueOf(typecountVal) < 1 || Integer.valueOf(typecountVal) > 10)) {
                message = "课时不能最少为1，最大为10课时！";
                break TOAST;
            }
            if (StringUtils.isEmpty(tvCoursepriceVal)) {
                message = "课时价格不能为空";
                break TOAST;
            }
            if (StringUtils.isEmpty(startTimeVal)) {
                message = "请选择开课时间！";
                break TOAST;
            }
            if (StringUtils.isEmpty(endTimeVal)) {
                message = "请选择结课时间！";
                break TOAST;
            }
            if (StringUtils.isEmpty(etCoursepersoncountVal)) {
                message = " 班级人数不能为空！";
                break TOAST;
            }
            // Passes only for one-to-one with exactly 1 learner, or group with 5–30 learners. For
            // example, type 0 with 3 learners fails, and type 1 with 12 passes.
            if (!StringUtils.isEmpty(etCoursepersoncountVal) && ((postNum != 1 || type != 0) && (postNum < 5 || postNum > 30 || type !=
                    1))) {
                message = "一对一时授课时只能是1,大班授课时，人数最少5人，最多为30";
                break TOAST;
            }
            // address is filled only by the region picker, so typing a detailed address alone does
            // not satisfy this check; nor does a pick without a city, which posrData sends.
            if (StringUtils.isEmpty(address) || selectcity == null) {
                message = "请选择地址";
                break TOAST;
            }
            if (StringUtils.isEmpty(etAddressVal)) {
                message = "请输入详细地址";
                break TOAST;
            }
            if (StringUtils.isEmpty(etDescirbeVal)) {
                message = "请输入课程描述";
                break TOAST;
            }
            if (StringUtils.isEmpty(etNoticeVal)) {
                message = "请输入上课须知";
                break TOAST;
            }
            // The cover check comes last, so every other field must already be filled before a
            // missing upload is reported.
            if (StringUtils.isEmpty(pageVal)) {
                message = "请上传课程封面";
                break TOAST;
            }
            return true;
        }
        UIUtils.showToast(message);
        return false;
    }

    //    针对android 6.0版本
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, shows a toast naming each permission whose result is not granted.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(SendCourseActivity.this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
