/*
 * First step of password recovery. The user enters a phone number, which is checked locally and
 * then sent to the server. On a success status the server's data value is passed as the "userId"
 * extra to ForgetActivity, which needs it for the reset request. This screen is not finished, so
 * pressing back on the next screen returns here. It registers with AppManager on create and
 * removes itself on destroy.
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
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.utils.VerificationUtil;

public class ForgetPhoneActivity extends Activity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetphone);
        // Binding must come before tvTitle is set on the next lines.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.bt_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_submit:
                if (vaildateData()) {
                    String account = etPhone.getText().toString();

                    // The phone number is passed as a plain argument rather than as a JSON body.
                    // No progress dialog is shown while the request is in flight.
                    RetrofitManager.getInstance().forgetphone(account).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean error) {
                            if (SuccessUtils.isSuccess(error.getStatus())) {
                                Intent intent = new Intent(ForgetPhoneActivity.this, ForgetActivity.class);
                                // The server's data field becomes the user id that ForgetActivity
                                // sends with the new password.
                                intent.putExtra("userId",error.getData());
                                startActivity(intent);
                            } else {
                                UIUtils.showToast(error.getMsg());
                            }
                        }

                        @Override
                        public void onFailure(ErrorBean error) {
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }

                break;
        }
    }

    /**
     * Returns false with a toast for an empty phone, or for one that fails the format check. For
     * example, "" gives the empty-number message and never reaches the format check.
     */
    boolean vaildateData() {
        String phone = etPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToast("手机号码不能为空！");
            return false;
        }

        if (!StringUtils.isEmpty(phone) && !VerificationUtil.isPhone(phone)) {
            UIUtils.showToast("手机号码格式有误！");
            return false;
        }
        return true;
    }


}
