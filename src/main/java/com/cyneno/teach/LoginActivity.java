/*
 * Login screen, which is also where the user exits the app. Submit validates the username and
 * password, posts them, and on a success status saves the returned user id under "UserId" before
 * calling getData. getData loads the user info with that id, stores it in Constant.userInfoData
 * and opens MainActivity. Pressing back here needs two presses within 2 s to exit. Once coarse
 * location is granted, the screen also runs AMap location updates every 3500 ms. The results are
 * only logged, and the client is stopped in onPause, restarted in onResume and destroyed in
 * onDestroy.
 */
package com.cyneno.teach;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyneno.teach.bean.LiginData;
import com.cyneno.teach.bean.UserInfoData;
import com.cyneno.teach.http.Constant;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends Activity{


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Stays null until getCurrentLocationLatLng runs, which is why onResume, onPause and onDestroy
     * all check it first.
     */
    AMapLocationClient mLocationClient = null;

    /**
     * Created together with the client in getCurrentLocationLatLng, so it stays null until
     * location has been started.
     */
    public AMapLocationClientOption mLocationOption = null;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Location starts right away only when coarse location is already granted; otherwise it
        // starts from onRequestPermissionsResult once granted. The request code is 1.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        } else {
            getCurrentLocationLatLng();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is still null here if location permission was never granted.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

        AppManager.getAppManager().finishActivity(this);
    }

    @OnClick({R.id.tv_back, R.id.bt_submit, R.id.tv_register, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                exit();
                break;
            case R.id.bt_submit:
                if (vaildateData()) {
                    final MyDialog dialog = MyDialog.showDialog(this);
                    dialog.show();
                    Map<String, Object> map = new HashMap<>();
                    map.put("userName", etPhone.getText().toString());
                    map.put("userLoginPassword", etPass.getText().toString());
                    RetrofitManager.getInstance().login(PostBody.toBody(map)).enqueue(new MyCallback<LiginData>() {
                        @Override
                        public void onResponse(LiginData data) {
                            // A non-success status only closes the dialog; this branch shows no
                            // message.
                            if (SuccessUtils.isSuccess(data.getStatus())) {
                                // getData reads this same key back, so the id must be stored
                                // before getData is called.
                                SPutils.put("UserId",data.getData().getUserId());
                                getData();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailure(ErrorBean error) {
                            UIUtils.showToast("服务器异常 ！");
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPhoneActivity.class));
                break;
        }

    }


    /**
     * Static, so the flag is shared by every LoginActivity instance. It is true only between a
     * first back press and the delayed reset 2000 ms later.
     */
    private static boolean isExit = false;

    /**
     * Any message resets the flag; exit posts message 0 with a 2000 ms delay.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode ==KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super keeps the first back press from finishing the
            // activity.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Worked example: a first press at t=0 sets the flag, shows a toast and schedules a reset for
     * t=2000. A second press at t=1500 sees the flag set and exits, while a press at t=2500 counts
     * as a first press again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
            AppManager.getAppManager().AppExit(LoginActivity.this);
        }
    }




    /*****************************
     * 以下是高德地图，定位功能
     ****************************/
    public AMapLocationListener mLocationListener = new AMapLocationListener(){
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    amapLocation.getLocationType();//获取当前定位结果来源
                    // Only latitude and longitude are logged; the fix is not stored anywhere.
                    Log.i("currentLocation", "currentLat : " + amapLocation.getLatitude() + " currentLon : " + amapLocation.getLongitude());
                    amapLocation.getAccuracy();//获取精度信息
                } else {
                    //定位失败记录错误信息用于排查问题
                    Log.e("AmapError", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * 获取当前位置经纬度
     */
    private void getCurrentLocationLatLng() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(3500);
        // Mode and interval take effect only because the option is applied before startLocation.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 权限请求返回后开始定位
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Location starts only for request code 1, the one used in onCreate, and only when the
        // first result is a grant. A denial leaves the client null.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //获取当前位置经纬度
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            getCurrentLocationLatLng();
    }

    /**
     * 开始定位
     */
    @Override
    public void onResume() {
        super.onResume();
        // 启动定位
        if (null != mLocationClient) {
            // Resumes updates that onPause stopped. Before permission is granted the client is
            // null and nothing happens.
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void onPause() {
        super.onPause();
        // 停止定位
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
    }

    void getData() {
        // Relies on the "UserId" value stored by the login callback just before this call.
        RetrofitManager.getInstance().userInfo(SPutils.get("UserId")).enqueue(new MyCallback<UserInfoData>() {
            @Override
            public void onResponse(UserInfoData userInfoData) {
                if (SuccessUtils.isSuccess(userInfoData.getStatus())) {
                    // Kept in a static field so that other screens can read the logged-in user's
                    // info.
                    Constant.userInfoData = userInfoData;

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    // Any activities above an existing MainActivity in the task are closed, so
                    // login does not stack on top of them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    finish();

                } else {
                    UIUtils.showToast(userInfoData.getMsg());
                }
            }

            @Override
            public void onFailure(ErrorBean error) {
                UIUtils.showToast("服务器异常 ！");
            }
        });
    }

    /**
     * Returns false with a toast at the first failing check: the username must be non-empty, and
     * the password must be non-empty and at least 3 characters. For example, password "ab" fails
     * the length check. Unlike the recovery screens, the username is not checked against the phone
     * format.
     */
    boolean vaildateData() {
        String phone = etPhone.getText().toString();
        String password = etPass.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            UIUtils.showToast("用户名不能为空！");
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
        return true;
    }

}
