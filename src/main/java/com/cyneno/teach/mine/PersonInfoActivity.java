/*
 * Shows and edits the signed-in user's profile. onCreate binds the views and calls getUserInfo,
 * whose response is cached in userInfomationData and copied into the views. Edits go back into
 * that cached object: sex from the picker, signature from a text watcher, and signature and
 * address when the confirm button is tapped. postdta then sends the whole cached profile to the
 * server. A head-image pick is shown at once and uploaded, and the value the server returns
 * replaces the cached head picture; logout clears stored keys and cache and opens the login
 * screen.
 */
package com.cyneno.teach.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.PermissionChecker;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.common.LineConfig;

import com.cyneno.teach.AppAplication;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.LoginActivity;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.UserInfomationData;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.DataCleanUtil;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.MultipartBodyUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoActivity extends FragmentActivity {
    /**
     * Fields below are filled by PersonInfoActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate, so they are null before that call.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout rlSex;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_address)
    EditText tvAddress;
    @BindView(R.id.tv_signname)
    TextView tvSignname;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    @BindView(R.id.rl_)
    RelativeLayout rl;
    @BindView(R.id.tv_loginout)
    TextView tvLoginout;
    @BindView(R.id.et_address)
    TextView etAddress;
    /**
     * Profile as last received by getUserInfo. It is null until that response arrives, which is
     * why the picker, the text watcher and the confirm button all check it (and its data) before
     * writing.
     */
    UserInfomationData userInfomationData;

    /**
     * Request code for the camera screen; onActivityResult and onRequestPermissionsResult both
     * match on it.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Request code for the image list picker, used by both Single and Multiselect;
     * onActivityResult reads a list of paths for it.
     */
    private static final int REQUEST_LIST_CODE = 0;
    /**
     * Returns 0 when the package lookup fails, and 0 is below M, so selfPermissionGranted then
     * takes the PermissionChecker branch.
     */
    private static int getTargetSdkVersion(Context context) {
        int targetSdkVersion = 0;
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return targetSdkVersion;
    }

    /**
     * Before Android M, permissions are granted at install time, so result stays true. From M on,
     * apps targeting M or later use Context.checkSelfPermission, while older targets go through
     * PermissionChecker, which also looks at app-op state.
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    /**
     * Wraps the local file at path in a multipart part and uploads it under the stored UserId.
     * Only the cached head picture is updated; the displayed image was already set by
     * onActivityResult.
     */
    private void uploadFile(String path) {
        MultipartBody.Part headPic = MultipartBodyUtils.getPart(path);
        RetrofitManager.getInstance().upload(SPutils.get("UserId"),headPic).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onFailure(ErrorBean responseBean) {
                // Transport failure; the image already shown in ivHead is left as it is.
                UIUtils.showToast("头像更改失败");
            }

            @Override
            public void onResponse(ErrorBean responseBean) {
                // On success the response data becomes the new head picture value, once the profile
                // has loaded. Nothing else in the cached profile changes.
                if(SuccessUtils.isSuccess(responseBean.getStatus())) {
                    if (userInfomationData != null && userInfomationData.getData() != null) {
                        userInfomationData.getData().setUserHeadPic(responseBean.getData());
                    }
                }else{
                    UIUtils.showToast(responseBean.getMsg());
                }
            }
        });
    }
    /**
     * Opens the camera with a 1:1 crop at 200 by 200. The cropped path comes back through
     * onActivityResult under REQUEST_CAMERA_CODE.
     */
    public void Camera(View view) {
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪功能
                .cropSize(1, 1, 200, 200)
                .build();
        com.yuyh.library.imgsel.ISNav.getInstance().toCameraActivity(PersonInfoActivity.this, config, REQUEST_CAMERA_CODE);
    }

    /**
     * 多选
     */
    public void Multiselect(View view) {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                // 是否记住上次选中记录
                .rememberSelected(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();
        // 跳转到图片选择器
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(PersonInfoActivity.this, config, REQUEST_LIST_CODE);
    }

    /**
     * 单选
     */
    public void Single() {
        // 自由配置选项
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false)
                // 「确定」按钮文字
                .btnText("Confirm")
                // 「确定」按钮文字颜色
                .btnTextColor(Color.WHITE)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                // 返回图标ResId
                .backResId(R.mipmap.back)
                // 标题
                .title("Images")
                // 标题文字颜色
                .titleColor(Color.WHITE)
                // TitleBar背景色
                .titleBgColor(Color.parseColor("#3F51B5"))
                .allImagesText("All Images")
                .needCrop(true)
                // 裁剪大小。needCrop为true的时候配置
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();

        // 跳转到图片选择器
        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(PersonInfoActivity.this, config, REQUEST_LIST_CODE);
    }
    /**
     * Loads the profile for the stored UserId, then fills the name, phone, invite code, head
     * image, sex, address and signature views.
     */
    public void getUserInfo(){
        RetrofitManager.getInstance().userInfomation(SPutils.get("UserId")).enqueue(new MyCallback<UserInfomationData>() {
            @Override
            public void onFailure(ErrorBean responseBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(UserInfomationData responseBean) {
                // Cached before the status check, so userInfomationData is non-null even when the
                // server reports an error status.
                userInfomationData = responseBean;
                if(SuccessUtils.isSuccess(responseBean.getStatus())){
                    tvName.setText(responseBean.getData().getUserRealName());
                    tvPhone.setText(responseBean.getData().getUserPhone());
                    tvCode.setText(responseBean.getData().getUserInviteCode());
                    // Loads the head picture into ivHead, with R.mipmap.icon_student and
                    // R.mipmap.logo_hui as the images used while loading and on failure.
                    GlideImgManager.glideLoader(PersonInfoActivity.this,responseBean.getData().getUserHeadPic(),R.mipmap.icon_student,R.mipmap.logo_hui,ivHead,0);
                    // Sex codes map as "0" to private, "1" to male and "2" to female. Any other
                    // value, null included, leaves tvSex unchanged.
                    if("0".equals(responseBean.getData().getUserSex())){
                        tvSex.setText("保密");
                    }else if("1".equals(responseBean.getData().getUserSex())){
                        tvSex.setText("男");
                    }else if("2".equals(responseBean.getData().getUserSex())){
                        tvSex.setText("女");
                    }
                    // The address goes into both tvAddress and etAddress; only tvAddress is read
                    // back when confirm is tapped.
                    tvAddress.setText(responseBean.getData().getUserAddress());
                    etAddress.setText(responseBean.getData().getUserAddress());
                    tvSignname.setText(responseBean.getData().getUserSign());
                }else{
                    UIUtils.showToast(responseBean.getMsg());
                }
            }
        });
    }
    /**
     * Handles results from both image screens. Each path is shown in ivHead at once and uploaded
     * through uploadFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list picker returns its paths as a string list under "result". Each path is
        // displayed and uploaded in turn, so if several come back, the last one stays in ivHead.
        if (requestCode == REQUEST_LIST_CODE && resultCode == RESULT_OK && null != data) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("result");
            for(String image:images) {
                LogUtils.e(image+"****************************");
                GlideImgManager.glideLoaderUri(PersonInfoActivity.this, Uri.fromFile(new File(image)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead,0);
                uploadFile(image);
            }
        }else if(requestCode == REQUEST_CAMERA_CODE && resultCode == RESULT_OK && null != data){
            // The camera screen returns one cropped path as a plain string under the same "result"
            // key.
            String resultPath = data.getStringExtra("result");
            LogUtils.e(resultPath+"&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");
            GlideImgManager.glideLoaderUri(PersonInfoActivity.this,  Uri.fromFile(new File(resultPath)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead,0);
            uploadFile(resultPath);
        }
    }

    /**
     * setContentView must come before ButterKnife.bind so the views exist. bind must come before
     * getUserInfo because its callback writes to the bound fields.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        // Registers with AppManager; onDestroy makes the paired finishActivity call.
        AppManager.getAppManager().addActivity(this);
        tvTitle.setText("基本资料");
        tvRight.setText("确定");
        tvRight.setTextColor(getResources().getColor(R.color.color_27A6E0));
        getUserInfo();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * 数字选择
     */
    public void onNumberPicker() {
        // Picker labels are chosen by whether the default locale's display language contains "中文":
        // Chinese labels in that case, otherwise "0", "1" and "2". Either way the picked index is
        // what gets stored.
        boolean isChinese = Locale.getDefault().getDisplayLanguage().contains("中文");
        String[] list;
        if (isChinese) {
            list = new String[]{"保密", "男", "女"};
        } else {
            list = new String[]{"0", "1", "2"};
        }
        cn.addapp.pickers.picker.SinglePicker<String> picker = new cn.addapp.pickers.picker.SinglePicker<>(this, list);
        picker.setCanLoop(false);
        picker.setTopBackgroundColor(0xffeeeeee);
        picker.setTopHeight(50);
        picker.setTopLineColor(0xff33b5e5);
        picker.setTopLineHeight(1);
        picker.setTitleText(isChinese ? "请选择" : "Please pick");
        picker.setTitleTextColor(0xff999999);
        picker.setTitleTextSize(12);
        picker.setCancelTextColor(0xff33b5e5);
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(0xff33b5e5);
        picker.setSubmitTextSize(13);
        picker.setSelectedTextColor(0xffee0000);
        picker.setUnSelectedTextColor(0xff999999);
        picker.setWheelModeEnable(false);
        LineConfig config = new LineConfig();
        config.setColor(Color.BLUE);// 线颜色
        config.setAlpha(120);// 线比率
        picker.setLineConfig(config);
        picker.setItemWidth(200);
        picker.setBackgroundColor(0xffe1e1e1);
        // The wheel opens on index 1, the male entry.
        picker.setSelectedIndex(1);
        picker.setOnItemPickListener(new cn.addapp.pickers.listeners.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // Picks made before the profile has loaded are ignored, so nothing is shown that
                // could not be saved.
                if (userInfomationData == null || userInfomationData.getData() == null) {
                    return;
                }
                // The index is compared as a string. For example, index 2 sets the female label
                // and stores "2", the same code getUserInfo reads back.
                if("0".equals(index+"")) {
                    tvSex.setText("保密");
                }else if("1".equals(index+"")){
                    tvSex.setText("男");
                }else if("2".equals(index+"")){
                    tvSex.setText("女");
                }
                LogUtils.e(index+"&&&&&&&&&&&&&&"+item);
                // Only the cached profile changes here; the server sees the new sex only after
                // confirm calls postdta.
                userInfomationData.getData().setUserSex(index+"");
            }
        });
        picker.show();
    }



    /**
     * grantResults is parallel to permissions. For REQUEST_CAMERA_CODE, each denied entry gets its
     * own toast naming the permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    /**
     * One handler for the nine views listed here; PersonInfoActivity_ViewBinding wires each of
     * them to this method.
     */
    @OnClick({R.id.iv_head, R.id.rl_sex, R.id.tv_right,R.id.tv_address, R.id.rl_address, R.id.rl_, R.id.tv_loginout, R.id.et_address, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                requestAllPower();
                break;
            case R.id.rl_sex:
                onNumberPicker();
                break;
            // Taps on tv_address, rl_address and et_address do nothing here; their text is still
            // read on confirm.
            case R.id.tv_address:
                break;
            case R.id.rl_address:
                break;
            case R.id.rl_:
                // 自动修改
                tvSignname.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String sign = tvSignname.getText().toString();

                        // Empty text is not copied, so clearing the field leaves the previous
                        // cached signature until confirm copies the view text directly.
                        if (sign.length() > 0 && userInfomationData != null && userInfomationData.getData() != null) {
                            userInfomationData.getData().setUserSign(sign);
                        }
                    }
                });
                break;
            // Logout removes the stored UserId, city and userinfo keys, clears the app cache,
            // calls exit1, and then starts LoginActivity.
            case R.id.tv_loginout:
                SPutils.remove("UserId");
                SPutils.remove("city");
                SPutils.remove("userinfo");
                DataCleanUtil.clearAllCache(this);//清理缓存
                AppAplication.getInstance().exit1();
                startActivity(new Intent(PersonInfoActivity.this, LoginActivity.class));
                break;
            case R.id.et_address:
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_right:
                // Signature and address are copied from the views into the cached profile here,
                // because postdta() reads only from userInfomationData. Nothing is sent before the
                // profile has loaded.
                if (userInfomationData == null || userInfomationData.getData() == null) {
                    break;
                }
                userInfomationData.getData().setUserSign(tvSignname.getText().toString());
                userInfomationData.getData().setUserAddress(tvAddress.getText().toString());
                postdta();
                break;
        }
    }

    /**
     * 完善个人信息
     */
    public void postdta() {
        // Sends seven fields, all read from the cached profile rather than the views, under the
        // stored UserId. Sex and head picture reach the server only through this call.
        Map<String, Object> map = new HashMap<>();
        map.put("userRealName", userInfomationData.getData().getUserRealName());
        map.put("userAddress", userInfomationData.getData().getUserAddress());
        map.put("userCity", userInfomationData.getData().getUserCity());
        map.put("userHeadPic", userInfomationData.getData().getUserHeadPic());
        map.put("userPhone",userInfomationData.getData().getUserPhone());
        map.put("userSex", userInfomationData.getData().getUserSex());
        map.put("userSign", userInfomationData.getData().getUserSign());
        RetrofitManager.getInstance().changeuserInfomation(SPutils.get("UserId"),PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onFailure(ErrorBean responseBean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(ErrorBean responseBean) {
                if (SuccessUtils.isSuccess(responseBean.getStatus())) {
                    // On success the confirm text is cleared.
                    tvRight.setText("");
                    UIUtils.showToast("修改成功 ！");
                } else {
                    UIUtils.showToast(responseBean.getMsg());
                }
            }
        });
    }
    /**
     * Tapping the head image opens the single-image picker; its result comes back through
     * onActivityResult under REQUEST_LIST_CODE.
     */
    public void requestAllPower(){
        Single();
    }
}
