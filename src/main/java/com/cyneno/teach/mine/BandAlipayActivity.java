/*
 * Lets the user bind an Alipay account: two text fields give the name and account number, and
 * tapping the image opens an image picker whose chosen picture is shown in that image and uploaded
 * at once. The upload's success callback stores the server's returned value in aliPayUserCode, so
 * that field is filled asynchronously and only after a picture has been picked and accepted. On
 * submit, vailidate copies both text fields into the instance fields. Only when it passes are the
 * three values posted as a map for the stored UserId, and a success status closes the screen. The
 * activity registers with AppManager in onCreate and is removed from it in onDestroy.
 */
package com.cyneno.teach.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.MultipartBodyUtils;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BandAlipayActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_zhanghao)
    EditText etZhanghao;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    /**
     * aliPayUserName and aliPayAccountNumber are overwritten from the edit texts on every
     * vailidate call, so the submitted map always reflects the text at the moment of the tap.
     */
    private String aliPayUserName;
    private String aliPayAccountNumber;
    /**
     * Set only in uploadFile's success callback; it stays null until a picked image has been
     * uploaded and accepted, and a later successful upload replaces it.
     */
    private String aliPayUserCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // just inflated; tvTitle is still null before this call.
        ButterKnife.bind(this);
        tvTitle.setText("绑定支付宝");
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.bt_submit, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.bt_submit:
                if (vailidate()) {
                    // The dialog is dismissed in both callbacks, so it stays up for the whole
                    // request whatever the outcome.
                    final MyDialog dialog = MyDialog.showDialog(this);
                    dialog.show();
                    Map map = new HashMap();
                    map.put("aliPayUserName", aliPayUserName);
                    map.put("aliPayAccountNumber", aliPayAccountNumber);
                    map.put("aliPayUserCode", aliPayUserCode);
                    // The request runs asynchronously. The screen closes only from onResponse with
                    // a success status; an error status shows the server's message and keeps the
                    // form open for another try.
                    RetrofitManager.getInstance().bankaliPay(SPutils.get("UserId"), PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
                        @Override
                        public void onResponse(ErrorBean response) {
                            if (SuccessUtils.isSuccess(response.getStatus())) {
                                UIUtils.showToast("添加成功！");
                                finish();
                            } else {
                                UIUtils.showToast(response.getMsg());
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(ErrorBean response) {
                            dialog.dismiss();
                            UIUtils.showToast("服务器异常 ！");
                        }
                    });
                }
                break;
            case R.id.iv_code:
                // Goes straight to Single, which opens the picker; no permission check runs on
                // this path.
                requestAllPower();
                break;

        }
    }

    public void requestAllPower() {
        Single();
    }

    /**
     * The request codes let onActivityResult tell a list-picker result (0) from a camera result
     * (1).
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Opens the camera with a 1:1 crop to 200 by 200; the result comes back in onActivityResult
     * under REQUEST_CAMERA_CODE as one path string.
     */
    public void Camera(View v) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }
    /**
     * Opens the gallery with multiple selection; onActivityResult then shows and uploads each
     * returned path in turn.
     */
    public void Multiselect(View v) {
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }
    /**
     * Single-selection picker with a camera entry and cropping turned off. Its result still comes
     * back under REQUEST_LIST_CODE as a list, handled by the same branch as multiple selection.
     */
    public void Single() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled picker, matches neither branch and
        // changes nothing.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                //图片地址
                ArrayList<String> pathList = data.getStringArrayListExtra("result");
                // Every path is loaded into the same ivCode and uploaded. With several paths the
                // image ends up showing the last one, and aliPayUserCode holds whichever upload's
                // success arrives last.
                for (String path : pathList) {
                    LogUtils.e(path + "****************************");
                    GlideImgManager.glideLoaderUri(this, Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivCode, 1);
                    uploadFile(path);
                }
            }
        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                // The camera returns a single path string under "result" rather than a list.
                String path = data.getStringExtra("result");
                LogUtils.e(path + "&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");
                GlideImgManager.glideLoaderUri(this, Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivCode, 1);
                uploadFile(path);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //提示未通过的权限
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns true below API 23, where permissions are granted at install. From 23 on, the check
     * depends on the app's targetSdkVersion: at M or above the context's own check is used,
     * otherwise PermissionChecker. If the package lookup throws, targetSdkVersion stays 0, so the
     * PermissionChecker branch is taken.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= 23) {
            // 检查该权限是否已经获取
            int targetSdkVersion = 0;
            try {
                final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // targetSdkVersion 为 23 及以上时
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * Sends the file at path as the multipart part "codePic" for the stored UserId. No dialog is
     * shown, so submit can be pressed while this upload is still running.
     */
    private void uploadFile(String path) {
        RetrofitManager.getInstance().aliPayCode(SPutils.get("UserId"), MultipartBodyUtils.getPart(path, "codePic")).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onResponse(ErrorBean response) {
                if (SuccessUtils.isSuccess(response.getStatus())) {
                    aliPayUserCode=response.getData();
                } else {
                    UIUtils.showToast(response.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorBean response) {
                UIUtils.showToast("头像更改失败");
            }
        });
    }
    /**
     * Reads both text fields into the instance fields and checks them in order, name before
     * account, toasting only the first missing one. For example, an empty name with a filled
     * account shows only the name prompt and returns false. aliPayUserCode is not checked here.
     */
    boolean vailidate() {
        aliPayUserName = etName.getText().toString();
        aliPayAccountNumber=etZhanghao.getText().toString();
        String msg = "";
        if (StringUtils.isEmpty(aliPayUserName)) {
            msg = "请输入支付宝名称";
        } else if (StringUtils.isEmpty(aliPayAccountNumber)) {
            msg = "请输入支付宝账号";
        }else {
            return true;
        }
        UIUtils.showToast(msg);
        return false;

    }




}
