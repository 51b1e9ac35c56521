/*
 * Shows the user's bound Alipay details. onCreate inflates the layout, binds the views, sets the
 * title and registers the screen with AppManager. getData then asks the server for the Alipay info
 * of the user id stored in SPutils, and fills the name, account and image views from the reply.
 * onDestroy removes the screen from AppManager, and the back button closes it.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.AliPayInfoData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;

public class MyAlipayActivity extends Activity {

    @BindView(R.id.tv_title)
    TextView tvTitle;


    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_zhanghao)
    TextView etZhanghao;
    @BindView(R.id.iv_code)
    ImageView ivCode;

    @BindView(R.id.tv_right)
    TextView tvRight;

    void getData() {
        // The callback writes to etName, etZhanghao and ivCode, so getData must run only after
        // ButterKnife.bind has filled those fields.
        RetrofitManager.getInstance().aliPayInfo(SPutils.get("UserId")).enqueue(new MyCallback<AliPayInfoData>() {

            @Override
            public void onFailure(ErrorBean errorMsgBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(AliPayInfoData response) {
                // Only a status accepted by SuccessUtils fills the views; otherwise the server's
                // message is shown, and the views keep whatever text the layout gave them.
                if (SuccessUtils.isSuccess(response.getStatus())) {
                    etName.setText(response.getData().getAliPayUserName());
                    etZhanghao.setText(response.getData().getAliPayAccountNumber());
                    GlideImgManager.glideLoader(MyAlipayActivity.this, response.getData().getAliPayUserCode(), R.mipmap.logo_hui, R.mipmap.logo_hui, ivCode, 1);
                } else {
                    UIUtils.showToast(response.getMsg());
                }
            }
        });

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipayinfo);
        // Binding has to follow setContentView, because the lookups search the view tree that call
        // creates.
        ButterKnife.bind(this);
        tvTitle.setText("支付宝");
        AppManager.getAppManager().addActivity(this);
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                break;
        }
    }
}
