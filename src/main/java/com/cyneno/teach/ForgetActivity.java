/*
 * Lets a user set a new password on one screen, using an SMS code sent to their phone. The send
 * button checks the phone number, starts a 60-second countdown on itself and asks the server for
 * an SMS code. The submit button validates every field and then posts the new password and the
 * code. The user id for that request comes from the starting intent's "userId" extra, which
 * ForgetPhoneActivity supplies. On a success status the screen opens LoginActivity and finishes;
 * otherwise it shows the server's message.
 */
package com.cyneno.teach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

public class ForgetActivity extends Activity {


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yanzheng)
    EditText etCode;
    @BindView(R.id.tv_send)
    Button tvSend;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_repass)
    EditText etRepass;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binding must come before tvTitle is used below, because it fills every @BindView field
        // and wires the clicks to onViewClicked.
        ButterKnife.bind(this);
        // Registering with AppManager here is paired with finishActivity in onDestroy.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_send, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_send:

                String phone = etPhone.getText().toString();
                // The phone is checked here without vaildateData, so a code can be requested
                // before the other fields are filled in.
                if (!StringUtils.isEmpty(phone) && VerificationUtil.isPhone(phone)) {
                    // Runs for 60000 ms in 1000 ms ticks, and it starts before the request is
                    // sent, so the countdown runs even when the SMS request fails.
                    new CountTimerUtils(tvSend, 60000, 1000, 1).start();

                    Map<String, Object> map = new HashMap<>();
                    map.put("userPhone", phone);
                    RetrofitManager.getInstance().smsSend(PostBody.toBody(map)).enqueue(new MyCallback<Object>() {
                        // A successful SMS response is ignored; only a failed request produces a
                        // toast.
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
            case R.id.bt_submit:
                if (vaildateData()) {
                    // The dialog appears only after validation passes, and both callbacks dismiss
                    // it.
                    final MyDialog dialog = MyDialog.showDialog(this);
                    dialog.show();
                    String password = etPass.getText().toString();
                    String code = etCode.getText().toString();

                    Map<String, Object> map = new HashMap<>();
                    map.put("newPassword", password);
                    map.put("validatedCode", code);
                    // The user id is passed apart from the JSON body; if the intent has no
                    // "userId" extra, getStringExtra yields null.
                    RetrofitManager.getInstance().forgetPassword(getIntent().getStringExtra("userId"), PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean error) {
                            if (SuccessUtils.isSuccess(error.getStatus())) {
                                startActivity(new Intent(ForgetActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                UIUtils.showToast(error.getMsg());
                            }
                            // The dialog is dismissed on both branches, so a rejected code leaves
                            // the form usable for another try.
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(ErrorBean error) {
                            dialog.dismiss();
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }

                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its toast and
     * returning false. For example, a valid phone with code "123" fails the 4-character check
     * before either password is read. The rules are: a non-empty, well-formed phone; a code of
     * exactly 4 characters; both passwords at least 3 characters long; and the two passwords
     * equal.
     */
    boolean vaildateData() {
        String phone = etPhone.getText().toString();
        String repass = etRepass.getText().toString();
        String password = etPass.getText().toString();
        String code = etCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToast("手机号码不能为空！");
            return false;
        }

        if (!StringUtils.isEmpty(phone) && !VerificationUtil.isPhone(phone)) {
            UIUtils.showToast("手机号码格式有误！");
            return false;
        }

        if (StringUtils.isEmpty(code)) {
            UIUtils.showToast("验证码不能为空！");
            return false;
        }

        if (code.length() != 4) {
            UIUtils.showToast("验证码位数有误！");
            return false;
        }
        if (StringUtils.isEmpty(password)) {
            UIUtils.showToast("密码不能为空！");
            return false;
        }
        if (password.length() < 3) {
            UIUtils.showToast("密码位数不能低于3位！");
            return false;
        }
        if (StringUtils.isEmpty(repass)) {
            UIUtils.showToast("再次输入密码不能为空！");
            return false;
        }
        if (repass.length() < 3) {
            UIUtils.showToast("再次输入密码位数不能低于3位！");
            return false;
        }
        // The length checks look at each field on its own, so "abc" and "abd" both pass them and
        // only this comparison rejects the pair.
        if (!repass.equals(password)) {
            UIUtils.showToast("两次密码输入不一致！");
            return false;
        }
        return true;
    }
}
