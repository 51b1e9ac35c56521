/*
 * Lets the signed-in user set a new password. Submitting first runs the local checks in
 * vaildateData. If they pass, only the new password is posted, and the user is taken from the
 * "UserId" value in SPutils. When the server reports success, the login screen opens and this
 * screen closes. Any other server reply shows the server's message, and the user stays on the
 * form.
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
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePassActivity extends Activity {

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
        setContentView(R.layout.activity_changepass);
        ButterKnife.bind(this);
        // Pairs with finishActivity in onDestroy, so this screen is in the AppManager registry
        // only while it is alive.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("修改密码");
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
                // When validation fails, no request is sent. vaildateData has already shown the
                // toast that explains why.
                if (vaildateData()) {
                    // By this point the two fields are known to be equal, so only etPass is read
                    // for the request.
                    final String pass = etPass.getText().toString();
                    Map<String, Object> map = new HashMap<>();
                    map.put("newPassword", pass);
                    // The user id is read from SPutils when the button is clicked, not when the
                    // screen opens.
                    RetrofitManager.getInstance().password(SPutils.get("UserId"), PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onFailure(ErrorBean errorBean) {
                            UIUtils.showToast("服务器异常 ！");
                        }

                        @Override
                        public void onResponse(ErrorBean errorBean) {
                            // On success the next screen is login, and finish() removes this form
                            // from the back stack so Back cannot return to it.
                            if (SuccessUtils.isSuccess(errorBean.getStatus())) {
                                startActivity(new Intent(ChangePassActivity.this, LoginActivity.class));
                                finish();
                            } else {
                                UIUtils.showToast(errorBean.getMsg());
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs the checks in a fixed order, and the first one that fails shows a toast and returns
     * false. Example: pass "ab" fails the length check (2 < 3), so repass is never looked at.
     * Example: pass "abc" with repass "abd" passes all four emptiness and length checks and then
     * fails only on the equality test.
     */
    boolean vaildateData() {
        String repass = etRepass.getText().toString();
        String pass = etPass.getText().toString();
        if (StringUtils.isEmpty(pass)) {
            UIUtils.showToast("密码不能为空！");
            return false;
        } else if (pass.length() < 3) {
            UIUtils.showToast("密码位数不能低于3位！");
            return false;
        } else if (StringUtils.isEmpty(repass)) {
            UIUtils.showToast("再次输入密码不能为空！");
            return false;
        } else if (repass.length() < 3) {
            UIUtils.showToast("再次输入密码位数不能低于3位！");
            return false;
        } else if (!repass.equals(pass)) {
            UIUtils.showToast("两次密码输入不一致！");
            return false;
        } else {
            return true;
        }

    }
}
