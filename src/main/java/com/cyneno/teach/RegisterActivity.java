/*
 * Collects a new account's details, checks them locally and posts them to the server; a separate
 * button requests the SMS code. ButterKnife injects the views in onCreate, so they exist only
 * after bind. Clicks on back, service, send and submit all go through one handler, which picks the
 * action by view id. The activity adds itself to AppManager on create and removes itself on
 * destroy. Server replies come back through MyCallback: a success status closes the screen, and
 * any other status shows the server's message.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.CountTimerUtils;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.VerificationUtil;
import com.cyneno.teach.view.SignDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration of a student or a teacher: phone, SMS code (sent with a 60 s countdown), password,
 * invite code, name, role, sex and the agreement box. On success it returns to the login screen.
 */
public class RegisterActivity extends Activity {

    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_yaoqing)
    EditText etYaoqing;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.rt_teacher)
    RadioButton rtTeacher;
    @BindView(R.id.rt_student)
    RadioButton rtStudent;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.cb_aggrement)
    CheckBox cbAggrement;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_send)
    Button tvSend;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rt_baomi)
    RadioButton rtBaomi;
    @BindView(R.id.rt_nan)
    RadioButton rtNan;
    @BindView(R.id.rt_nv)
    RadioButton rtNv;
    @BindView(R.id.rgsex)
    RadioGroup rgsex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the annotated views can be found in the inflated layout.
        ButterKnife.bind(this);
        // Paired with finishActivity in onDestroy, so AppManager tracks this screen only while it
        // exists.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("注册");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.bt_submit, R.id.tv_service, R.id.tv_send, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send:
                String phone = etPhone.getText().toString();
                // The 60 s countdown on the send button, ticking every 1000 ms, starts only for a
                // non-empty phone that passes isPhone. It starts as the request is queued, before
                // any reply arrives.
                if (!StringUtils.isEmpty(phone) && VerificationUtil.isPhone(phone)) {
                    new CountTimerUtils(tvSend, 60000, 1000, 1).start();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", phone);
                    // A reply does nothing here; only onFailure gives feedback, a server error
                    // toast.
                    RetrofitManager.getInstance().smsSend(PostBody.toBody(map)).enqueue(new MyCallback<Object>() {
                        @Override
                        public void onResponse(Object object) {
                        }

                        @Override
                        public void onFailure(ErrorBean error) {
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                } else {
                    UIUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.tv_service:
                // A one-slot array lets the button listeners, built before create() returns, reach
                // the dialog assigned afterwards. A plain local variable could not be captured
                // before it is assigned.
                final SignDialog[] dialogs = new SignDialog[1];
                dialogs[0] = new SignDialog.Builder(this)
                        .setTitleText("用户服务协议")
                        .setContentText("使用本平台即表示您同意遵守平台的用户规则，如实填写注册信息，文明授课与学习。")
                        .setLeftText("取消")
                        .setLeftOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogs[0].dismiss();
                            }
                        })
                        .setRightText("同意")
                        .setRightOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Agreeing in the dialog ticks the agreement box that vaildateData
                                // requires, then closes the dialog.
                                cbAggrement.setChecked(true);
                                dialogs[0].dismiss();
                            }
                        })
                        .create();
                dialogs[0].show();
                break;
            case R.id.bt_submit:
                // Nothing is sent and no loading dialog appears unless every local check passes.
                if (vaildateData()) {
                    // The loading dialog stays up until one of the two callbacks dismisses it.
                    final MyDialog dialog = MyDialog.showDialog(this);
                    dialog.show();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", etPhone.getText().toString());
                    map.put("validatedCode", etCode.getText().toString());
                    map.put("userLoginPassword", etPass.getText().toString());
                    map.put("userInviteCode", etYaoqing.getText().toString());
                    map.put("userRealName", etName.getText().toString());
                    // Sex codes as the profile uses them: "0" 保密, "1" 男, "2" 女.
                    map.put("userSex", rtNan.isChecked() ? "1" : rtNv.isChecked() ? "2" : "0");
                    // The role flag is "0" only when the teacher button is checked. Otherwise,
                    // even when no role is chosen, "1" is sent and the account is registered as a
                    // student.
                    map.put("isStudent", rtTeacher.isChecked() ? "0" : "1");
                    RetrofitManager.getInstance().register(PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean error) {
                            dialog.dismiss();
                            // SuccessUtils decides success from the status string alone, and
                            // finish() closes only this screen.
                            if (SuccessUtils.isSuccess(error.getStatus())) {
                                UIUtils.showToast("注册成功");
                                finish();
                            } else {
                                // On any non-success status the server's own msg is shown and the
                                // screen stays open so the user can correct the fields.
                                UIUtils.showToast(error.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(ErrorBean error) {
                            // The loading dialog is dismissed before the toast, so a failed
                            // request does not leave the screen blocked.
                            dialog.dismiss();
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }
                break;
        }
    }

    /**
     * The checks of ForgetActivity for the shared fields (phone, 4-character code, password of at
     * least 3 characters), then the name and the agreement box. Stops at the first failure.
     */
    boolean vaildateData() {
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String password = etPass.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToast("手机号码不能为空！");
            return false;
        }
        if (!VerificationUtil.isPhone(phone)) {
            UIUtils.showToast("手机号码格式有误！");
            return false;
        }
        if (StringUtils.isEmpty(code)) {
            UIUtils.showToast("验证码不能为空！");
            return false;
        }
        // Exactly four characters are required: "123" or "12345" fails here even though neither is
        // empty.
        if (code.length() != 4) {
            UIUtils.showToast("验证码位数有误！");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            UIUtils.showToast("密码不能为空！");
            return false;
        }
        // Three characters is the minimum: "abc" passes and "ab" fails.
        if (password.length() < 3) {
            UIUtils.showToast("密码位数不能低于3位！");
            return false;
        }
        // The name is only checked for emptiness, and the invite code is never checked, so it may
        // be sent empty.
        if (StringUtils.isEmpty(etName.getText().toString())) {
            UIUtils.showToast("姓名不能为空！");
            return false;
        }
        // The agreement box is checked last, so bad fields are reported before the agreement
        // prompt.
        if (!cbAggrement.isChecked()) {
            UIUtils.showToast("请阅读并同意用户服务协议！");
            return false;
        }
        return true;
    }
}
