/*
 * Loads the signed-in teacher's identification record from the server and fills a read-only screen
 * with it: review state, real name, ID card number, level, course type, years of teaching and four
 * photos. onCreate sets the title and back button, looks up every view, then calls getData. The
 * request goes through RetrofitManager with the UserId kept in SPutils, and its callback writes
 * straight into the view fields. statusText and levelText turn the server's codes into labels and
 * pass any other value through unchanged. The activity is added to AppManager's list when created
 * and taken off it again in onDestroy.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.IdentificationData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

/**
 * Shows the identification the teacher submitted and its review state; opened from the "教师认证"
 * menu item when the status is neither "0" nor "3".
 */
public class TeacherIdentifyedActivity extends Activity {

    /**
     * The view fields are filled in onCreate before getData starts, because the request's callback
     * writes into them directly.
     */
    TextView tvStatus;
    TextView tvName;
    TextView tvCardnumber;
    TextView tvJiebie;
    TextView tvType;
    TextView tvTeacheryear;
    ImageView ivCardheng;
    ImageView ivCardfan;
    ImageView ivWenping;
    ImageView ivZige;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacheridentifyed);
        // Registered with AppManager so that AppExit can finish it along with every other listed
        // screen.
        AppManager.getAppManager().addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText("教师认证");
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvStatus = findViewById(R.id.tv_status);
        tvName = findViewById(R.id.tv_name);
        tvCardnumber = findViewById(R.id.tv_cardnumber);
        tvJiebie = findViewById(R.id.tv_jiebie);
        tvType = findViewById(R.id.tv_type);
        tvTeacheryear = findViewById(R.id.tv_teacheryear);
        ivCardheng = findViewById(R.id.iv_cardheng);
        ivCardfan = findViewById(R.id.iv_cardfan);
        ivWenping = findViewById(R.id.iv_wenping);
        ivZige = findViewById(R.id.iv_zige);
        // Must come after the findViewById calls above: the callback dereferences the view fields,
        // which would still be null if the reply arrived first.
        getData();
    }

    void getData() {
        // SPutils returns "" for a missing key, so without a stored UserId the request still goes
        // out, with an empty id.
        RetrofitManager.getInstance().identification(SPutils.get("UserId")).enqueue(new MyCallback<IdentificationData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(IdentificationData data) {
                // A status that isn't a success shows the server's msg instead and leaves every
                // view untouched.
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    IdentificationData.Data info = data.getData();
                    // Example: status "1" is shown as 审核中, while an unknown "5" is shown as "5".
                    tvStatus.setText(statusText(info.getTeacherIdentificationStatus()));
                    tvName.setText(info.getTeacherRealName());
                    tvCardnumber.setText(info.getTeacherIdCardNum());
                    tvJiebie.setText(levelText(info.getTeacherLevle()));
                    tvType.setText(info.getCourseType());
                    tvTeacheryear.setText(info.getTeacherWorkLife());
                    // Each of the four photos goes to GlideImgManager with R.mipmap.logo_hui for
                    // both drawable arguments; the calls differ only in URL and target view.
                    GlideImgManager.glideLoader(TeacherIdentifyedActivity.this, info.getTeacherIdCardFacePic(), R.mipmap.logo_hui,
                            R.mipmap.logo_hui, ivCardheng, 0);
                    GlideImgManager.glideLoader(TeacherIdentifyedActivity.this, info.getTeacherIdCardBackPic(), R.mipmap.logo_hui,
                            R.mipmap.logo_hui, ivCardfan, 0);
                    GlideImgManager.glideLoader(TeacherIdentifyedActivity.this, info.getTeacherDegreePic(), R.mipmap.logo_hui,
                            R.mipmap.logo_hui, ivWenping, 0);
                    GlideImgManager.glideLoader(TeacherIdentifyedActivity.this, info.getTeacherSkillPic(), R.mipmap.logo_hui,
                            R.mipmap.logo_hui, ivZige, 0);
                } else {
                    UIUtils.showToast(data.getMsg());
                }
            }
        });
    }

    /**
     * "1" pending, "2" approved, "3" refused, "0" not submitted; any other value is shown as it is.
     */
    static String statusText(String status) {
        // The literal is always the receiver of equals, so a null status falls through every
        // branch and null is returned; TextView.setText shows null as empty text.
        if ("0".equals(status)) {
            return "未认证";
        } else if ("1".equals(status)) {
            return "审核中";
        } else if ("2".equals(status)) {
            return "已认证";
        } else if ("3".equals(status)) {
            return "认证未通过";
        }
        return status;
    }

    /**
     * The level codes the identification form sends ("0" 初级, "1" 中级, "2" 高级); a label is shown
     * as it is.
     */
    static String levelText(String level) {
        // Same shape as statusText: a null level falls through every branch and comes back as
        // null.
        if ("0".equals(level)) {
            return "初级";
        } else if ("1".equals(level)) {
            return "中级";
        } else if ("2".equals(level)) {
            return "高级";
        }
        return level;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // finishActivity removes this instance from AppManager's list and calls finish() only when
        // the activity isn't already finishing.
        AppManager.getAppManager().finishActivity(this);
    }
}
