/*
 * Shows the about-us screen. onCreate binds the views, registers the activity with AppManager,
 * sets the title and starts one aboutUs request. A successful reply fills in the content, phone
 * and address fields.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.R;
import com.cyneno.teach.bean.AboutData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.UIUtils;

public class AboutActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    void getData() {
        RetrofitManager.getInstance().aboutUs().enqueue(new MyCallback<AboutData>() {
            @Override
            public void onFailure(ErrorBean data) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(AboutData data) {
                // A status of 0 or 200 counts as success, and any other status shows the server's
                // message instead.
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    tvAddress.setText(data.getData().getAboutUsAddress());
                    tvContent.setText(data.getData().getAboutUsContext());
                    tvPhone.setText(data.getData().getAboutUsContactUs());
                } else {
                    UIUtils.showToast(data.getMsg());
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must run before any field is used, since the TextViews stay null until ButterKnife binds
        // them.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("关于我们");
        // Started last so that every field the reply writes is already bound before the request
        // goes out.
        getData();
    }

    @OnClick({R.id.tv_back, R.id.ly_phone, R.id.ly_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                // Back just closes the screen, and onDestroy then runs the AppManager cleanup.
                finish();
                break;
            case R.id.ly_phone:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }

}
