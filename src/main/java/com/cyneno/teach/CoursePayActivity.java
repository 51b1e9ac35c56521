/*
 * Shows a checkout screen for one course: it loads the course for the id passed in the intent,
 * lets the user pick a quantity from 1 to 10, and starts payment from a popup. getData fills the
 * views and stores courseInfo, which the quantity buttons then need to recompute the total in
 * tvTotal. Submitting opens PayPopWindow, copies that total into it and records the chosen method
 * in the shared field type. PayCourse then posts either a payment for an existing order, when the
 * intent carries "orderId", or a new purchase with the count. For type 1 the server's reply data
 * goes to PayUtils in zfbpay, and a successful payment hides rlBottom.
 */
package com.cyneno.teach;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.alipay.sdk.pay.demo.PayUtils;
import com.cyneno.teach.bean.CourseInfo;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.DoubleUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.PayPopWindow;

import java.util.HashMap;
import java.util.Map;

/**
 * Views are injected by ButterKnife.bind in onCreate, so every view field below is null until that
 * call.
 */
public class CoursePayActivity extends FragmentActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_teacherhead)
    ImageView ivTeacherhead;
    @BindView(R.id.tv_coursename)
    TextView tvCoursename;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_coursestarttime)
    TextView tvCoursestarttime;
    @BindView(R.id.tv_courseendtime)
    TextView tvCourseendtime;
    @BindView(R.id.tv_courseaddress)
    TextView tvCourseaddress;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_teachername)
    TextView tvTeachername;
    @BindView(R.id.tv_coursename1)
    TextView tvCoursename1;
    @BindView(R.id.tv_coursenameprice)
    TextView tvCoursenameprice;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.bt_del)
    Button btDel;
    @BindView(R.id.tv_buycount)
    TextView tvBuycount;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.bt_total)
    TextView btTotal;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    /**
     * Read once from the intent and sent both to the course-info request and to a new purchase.
     */
    private String courseId;
    /**
     * Purchase quantity, kept between 1 and 10 by the two buttons and sent as "courseTime" for a
     * new purchase.
     */
    int count = 1;
    /**
     * Null until getData receives a successful response; the quantity buttons check it before
     * computing a total.
     */
    CourseInfo courseInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // Registers with AppManager; onDestroy calls finishActivity for the same instance.
        AppManager.getAppManager().addActivity(this);

        tvTitle.setText("支付");

        courseId = getIntent().getStringExtra("courseId");
        // Shows the starting quantity right away, before the network response fills the rest of
        // the screen.
        tvBuycount.setText(count + "");

        getData();
    }

    /**
     * Asks for the course by courseId and the user id stored under "UserId", then fills the views
     * on the main thread's callback. A network failure shows a fixed toast; a reply whose status
     * is not a success shows the server's message and leaves courseInfo null.
     */
    private void getData() {
        RetrofitManager.getInstance().courseInfo(courseId, SPutils.get("UserId")).enqueue(new MyCallback<CourseInfo>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(CourseInfo courseInfo_) {
                if (SuccessUtils.isSuccess(courseInfo_.getStatus())) {
                    // Stored before the views are filled so later quantity changes can price
                    // against it.
                    courseInfo = courseInfo_;
                    tvTitle.setText(courseInfo_.getData().getCourseName());
                    GlideImgManager.glideLoader(getApplicationContext(), courseInfo_.getData().getCourseImg(), R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead, 1);
                    GlideImgManager.glideLoader(getApplicationContext(), courseInfo_.getData().getTeacherHeadPic(), R.mipmap.logo_hui, R.mipmap.logo_hui, ivTeacherhead, 1);
                    tvTeachername.setText("授课老师：" + courseInfo_.getData().getTeacherName());
                    tvCoursename.setText(courseInfo_.getData().getCourseName());
                    tvCoursestarttime.setText("开始时间" + courseInfo_.getData().getCourseBeginTime());
                    tvCourseendtime.setText("结束时间" + courseInfo_.getData().getCourseEndTime());
                    tvCourseaddress.setText("授课地址" + courseInfo_.getData().getCourseLearnAddress());
                    tvCoursename1.setText("所选课程：" + courseInfo_.getData().getCourseName());
                    // An existing order brings its amount in the "orderMonmey" extra and hides
                    // rlTime, so the shown price does not depend on count.
                    if (getIntent().hasExtra("orderId")) {
                        rlTime.setVisibility(View.GONE);
                        tvMoney.setText("￥" + DoubleUtils.getStrDouble(getIntent().getStringExtra("orderMonmey")));
                        // Unlike the other amounts, this text comes from Double.valueOf, e.g. "30"
                        // shows as "30.0" rather than "30.00".
                        tvTotal.setText("" + Double.valueOf(getIntent().getStringExtra("orderMonmey")));
                        tvCoursenameprice.setText("应付金额：￥" + DoubleUtils.getStrDouble(getIntent().getStringExtra("orderMonmey")));
                    } else {
                        tvMoney.setText("￥" + DoubleUtils.getStrDouble(courseInfo_.getData().getCoursePrice()));
                        // Total is price times count to two decimals, e.g. price "25" with count 3
                        // gives "75.00". This text is later copied into the payment popup.
                        tvTotal.setText(DoubleUtils.getStrDouble(Double.valueOf(courseInfo.getData().getCoursePrice()) * count));
                        rlTime.setVisibility(View.VISIBLE);
                        tvCoursenameprice.setText("课程金额：￥" + DoubleUtils.getStrDouble(courseInfo_.getData().getCoursePrice()));
                    }
                } else
                    UIUtils.showToast(courseInfo_.getMsg());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.bt_del, R.id.bt_add, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_del:
                // Lower bound: pressing minus at 1 leaves 1, at 3 gives 2.
                if (count > 1) count -= 1;
                else count = 1;
                tvBuycount.setText(count + "");
                // Recomputed on every change, e.g. price "19.9" with count 2 shows "39.80"; before
                // the course has loaded the total waits for it.
                if (courseInfo == null) return;
                tvTotal.setText(DoubleUtils.getStrDouble(Double.valueOf(courseInfo.getData().getCoursePrice()) * count));
                break;
            case R.id.bt_add:
                // Upper bound: pressing plus at 9 gives 10, at 10 stays at 10.
                if (count >= 10) count = 10;
                else count += 1;
                tvBuycount.setText(count + "");
                if (courseInfo == null) return;
                tvTotal.setText(DoubleUtils.getStrDouble(Double.valueOf(courseInfo.getData().getCoursePrice()) * count));
                break;
            case R.id.bt_submit:
                // Must run first: the lookups below read PayPopWindow.contentView, which this call
                // sets up for the new popup.
                PayPopWindow.showPopListView(this);
                TextView tv_money = PayPopWindow.contentView.findViewById(R.id.tv_money);
                RelativeLayout rl_charge = PayPopWindow.contentView.findViewById(R.id.rl_charge);
                RelativeLayout rl_ye = PayPopWindow.contentView.findViewById(R.id.rl_ye);
                RelativeLayout rl_jd = PayPopWindow.contentView.findViewById(R.id.rl_jd);
                RadioGroup pay_rg = PayPopWindow.contentView.findViewById(R.id.pay_rg);
                final RadioButton zfb_rb = PayPopWindow.contentView.findViewById(R.id.zfb_rb);
                final RadioButton jd_rb = PayPopWindow.contentView.findViewById(R.id.jd_rb);
                final RadioButton ye_rb = PayPopWindow.contentView.findViewById(R.id.ye_rb);
                final Button bt_submit = PayPopWindow.contentView.findViewById(R.id.bt_submit);
                ImageView iv_close = PayPopWindow.contentView.findViewById(R.id.iv_close);

                // Only the Alipay and balance choices stay visible; the charge row and the JD row
                // and button are hidden.
                rl_charge.setVisibility(View.GONE);
                rl_jd.setVisibility(View.GONE);
                jd_rb.setVisibility(View.GONE);
                // The popup amount is the current tvTotal text, so it reflects whatever getData or
                // the last quantity change wrote there.
                tv_money.setText("￥" + tvTotal.getText().toString());
                // setChecked runs before the listener below is attached, so type is set to 1
                // explicitly to match the default choice.
                zfb_rb.setChecked(true);
                type = 1;
                // Maps the checked button to the payment code kept in type; an id matching none of
                // the three leaves type unchanged.
                pay_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup rg, int checkedId) {
                        if (checkedId == zfb_rb.getId()) {
                            type = 1;
                        } else if (checkedId == jd_rb.getId()) {
                            type = 4;
                        } else if (checkedId == ye_rb.getId()) {
                            type = 0;
                        }
                    }
                });

                bt_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is closed first, then PayCourse reads type as it stands at the
                        // moment of this click.
                        PayPopWindow.window.dismiss();
                        getIntent().hasExtra("orderId");
                        PayCourse(type);
                    }
                });
                iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PayPopWindow.window.dismiss();
                    }
                });
                break;
        }
    }

    // Payment method: 1 = Alipay, 4 = JD, 0 = account balance
    int type;

    /**
     * Builds a request body from a map with PostBody.toBody and chooses the endpoint and reply
     * handling by whether the intent carries "orderId". Both branches share the same outcome rule:
     * type 1 passes the reply data to zfbpay, type 0 hides rlBottom, any other code only reports
     * errors.
     */
    void PayCourse(final int paytype) {
        Map<String, Object> map = new HashMap<>();
        retrofit2.Call<ErrorBean> call;
        MyCallback<ErrorBean> myCallback;
        // Paying an existing order sends only its id and the payment code; count is not used.
        if (getIntent().hasExtra("orderId")) {
            map.put("orderId", getIntent().getStringExtra("orderId"));
            map.put("payType", paytype);
            call = RetrofitManager.getInstance().payorderd(PostBody.toBody(map));
            myCallback = new MyCallback<ErrorBean>() {
                @Override
                public void onFailure(ErrorBean bean) {
                    UIUtils.showToast("服务器异常 ！");
                }

                @Override
                public void onResponse(ErrorBean bean) {
                    if (SuccessUtils.isSuccess(bean.getStatus())) {
                        // For Alipay the reply's data string is the input that payV2 needs to open
                        // the payment.
                        if (paytype == 1)
                            zfbpay(bean.getData());
                        else if (paytype == 0) {
                            rlBottom.setVisibility(View.GONE);
                        }
                    } else UIUtils.showToast(bean.getMsg());
                }
            };
        } else {
            // A new purchase sends the user, the course, the quantity and the payment code.
            map.put("userId", SPutils.get("UserId"));
            map.put("courseId", courseId);
            map.put("courseTime", count);
            map.put("payType", paytype);
            call = RetrofitManager.getInstance().pay(PostBody.toBody(map));
            myCallback = new MyCallback<ErrorBean>() {
                @Override
                public void onFailure(ErrorBean bean) {
                    UIUtils.showToast("服务器异常 ！");
                }

                @Override
                public void onResponse(ErrorBean bean) {
                    if (SuccessUtils.isSuccess(bean.getStatus())) {
                        if (paytype == 1)
                            zfbpay(bean.getData());
                        else if (paytype == 0) {
                            // Balance payment is treated as finished once the server reports
                            // success, so the bottom bar is hidden and success is shown here.
                            rlBottom.setVisibility(View.GONE);
                            Toast.makeText(CoursePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        }
                    } else UIUtils.showToast(bean.getMsg());
                }
            };
        }
        // Sends asynchronously; the chosen callback runs when the reply or failure arrives.
        call.enqueue(myCallback);
    }


    /**
     * Wraps PayUtils in an anonymous subclass whose paysuccess and payfail update this screen,
     * then starts the payment with the server-provided string.
     */
    void zfbpay(String result) {
        PayUtils payUtils = new PayUtils(this) {
            @Override
            protected void paysuccess() {
                Toast.makeText(CoursePayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                rlBottom.setVisibility(View.GONE);
            }

            @Override
            public void payfail() {
                Toast.makeText(CoursePayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        };
        payUtils.payV2(result);
    }
}
