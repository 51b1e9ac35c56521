/*
 * Runs a teacher-certification form: the user types a name, ID number and years of teaching, picks
 * a level and a course type from pop-up lists, and attaches four photos. Tapping one of the four
 * image views sets the shared `type` field and opens the image picker. `onActivityResult` turns
 * the returned path into an upload, and the upload callback stores the server's returned string in
 * the field for that slot. `posrData` runs `vaildateData` first, which copies the typed text into
 * fields and requires all four upload results. Only then are the values posted in one request, so
 * every photo must upload successfully before submission can pass.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.TypeData;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.PostBody;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.utils.AppManager;
import com.cyneno.teach.utils.IdentityUtils;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.MultipartBodyUtils;
import com.cyneno.teach.utils.MyDialog;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.StringUtils;
import com.cyneno.teach.utils.UIUtils;
import com.cyneno.teach.view.CourseTypeWindow;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * Holds the form state in plain fields between asynchronous callbacks. Views are injected by
 * ButterKnife, so none of the bound fields can be used before `onCreate` calls `bind`.
 */
public class TeacherIdentifyActivity extends Activity {


    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    String[] coursrtype;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_cardnumber)
    EditText etCardnumber;
    @BindView(R.id.tv_jiebie)
    TextView tvJiebie;
    @BindView(R.id.iv_cardheng)
    ImageView ivCardheng;
    @BindView(R.id.iv_cardfan)
    ImageView ivCardfan;
    @BindView(R.id.iv_wenping)
    ImageView ivWenping;
    @BindView(R.id.iv_zige)
    ImageView ivZige;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ly_coursetype)
    RelativeLayout lyCoursetype;
    /**
     * Set from the years-of-teaching box by `vaildateData` and sent as `teacherWorkLife`.
     */
    String tvjiaolingVal;
    /**
     * Like the other `iv...val` fields, holds the `getData()` string from a successful upload, not
     * a local path; it stays null until that upload succeeds.
     */
    String ivCardhengval;
    /**
     * Holds the chosen level text, which `posrData` maps to a numeric code.
     */
    String tvJiebieVal;
    @BindView(R.id.et_teacheryear)
    EditText etTeacheryear;
    @BindView(R.id.rl_teacherjibie)
    RelativeLayout rlTeacherjibie;
    String ivWenpingval;
    String tvTypeVal;
    String ivZigeval;
    String ivCardfanval;

    /**
     * These codes are passed to the picker and checked again in `onActivityResult`;
     * `REQUEST_CAMERA_CODE` is also the only code `onRequestPermissionsResult` handles.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;

    private String usercardnumber;

    private String userRealName;

    /**
     * Returns 0 when the package lookup fails, so `selfPermissionGranted` then falls into its
     * `PermissionChecker` branch.
     */
    private static int getTargetSdkVersion(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            return info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断权限集合
     *
     * @param context
     * @param permission 权限
     * @return true-表示该权限已经申请；false-表示该权限没有申请
     */
    public static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        // Below Android M the method returns true without any check, since `result` starts as
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }
        }

        return result;
    }

    /**
     * Stays 0 until an image view is tapped; with 0, both `onActivityResult` and `uploadFile` do
     * nothing.
     */
    int type = 0; //1.身份证正面，2.身份证反面，3.文凭证明，4.从业证明

    private void uploadFile(final String filepath, String partName) {
        // 记录发起上传时的类型，回调时据此显示对应图片
        final int uploadType = type;
        // Each slot calls a different endpoint on the user id from `SPutils`, wrapping the file as
        // a multipart part under `partName`; any other `type` returns before a request is made.
        Call<ErrorBean> call = null;
        if (uploadType == 1)
            call = RetrofitManager.getInstance().identificationidb(SPutils.get("UserId"), MultipartBodyUtils.getPart(filepath, partName));
        else if (uploadType == 2)
            call = RetrofitManager.getInstance().identificationidf(SPutils.get("UserId"), MultipartBodyUtils.getPart(filepath, partName));
        else if (uploadType == 3)
            call = RetrofitManager.getInstance().identificationdegree(SPutils.get("UserId"), MultipartBodyUtils.getPart(filepath, partName));
        else if (uploadType == 4)
            call = RetrofitManager.getInstance().identificationSkill(SPutils.get("UserId"), MultipartBodyUtils.getPart(filepath, partName));
        else
            return;

        call.enqueue(new MyCallback<ErrorBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("头像更改失败");
            }

            @Override
            public void onResponse(ErrorBean bean) {
                // On success the server string goes into the slot's field, which submission needs,
                // and the local file is shown in the matching view. On a failed status only the
                // server message is shown, and the field keeps its earlier value.
                if (SuccessUtils.isSuccess(bean.getStatus())) {
                    if (uploadType == 1) {
                        ivCardhengval = bean.getData();
                        GlideImgManager.glideLoaderUri(TeacherIdentifyActivity.this, Uri.fromFile(new File(filepath)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivCardheng, 1);
                    } else if (uploadType == 2) {
                        ivCardfanval = bean.getData();
                        GlideImgManager.glideLoaderUri(TeacherIdentifyActivity.this, Uri.fromFile(new File(filepath)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivCardfan, 1);
                    } else if (uploadType == 3) {
                        ivWenpingval = bean.getData();
                        GlideImgManager.glideLoaderUri(TeacherIdentifyActivity.this, Uri.fromFile(new File(filepath)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivWenping, 1);
                    } else if (uploadType == 4) {
                        ivZigeval = bean.getData();
                        GlideImgManager.glideLoaderUri(TeacherIdentifyActivity.this, Uri.fromFile(new File(filepath)), R.mipmap.logo_hui, R.mipmap.logo_hui, ivZige, 1);
                    }


                } else
                    UIUtils.showToast(bean.getMsg());

            }
        });


    }


    /**
     * Opens the camera with a 1:1 crop at 200×200; the single resulting path comes back under
     * `REQUEST_CAMERA_CODE`.
     */
    public void Camera(View view) {

        // 自由配置选项

        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);

    }


    /**
     * Its results come back as a list under `REQUEST_LIST_CODE`, and each path is uploaded into
     * the same slot.
     */
    public void Multiselect(View view) {

        // 自由配置选项

        ISListConfig config = new ISListConfig.Builder()
                // 是否多选, 默认true
                .multiSelect(true)
                // 是否记住上次选中记录, 仅当multiSelect为true的时候配置，默认为true
                .rememberSelected(false)
                // 使用沉浸式状态栏
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

        // 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }

    /**
     * The picker used by image taps: single selection without cropping, with a camera entry shown
     * first; its result arrives in the `REQUEST_LIST_CODE` branch.
     */
    public void Single() {
        ISListConfig config = new ISListConfig.Builder()
                // 是否多选
                .multiSelect(false)
                // 确定按钮文字
                .btnText("Confirm")
                // 确定按钮文字颜色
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
                // 全部图片文字
                .allImagesText("All Images")
                // 是否裁剪
                .needCrop(false)
                // 裁剪大小
                .cropSize(1, 1, 200, 200)
                // 第一个是否显示相机，默认true
                .needCamera(true)
                // 最大选择图片数量
                .maxNum(9)
                .build();
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }


    /**
     * Fetches the course types on every tap and only then opens the pop-up under `lyCoursetype`.
     * It reaches the list through the static `CourseTypeWindow.contentView`, so `showPopListView`
     * must run first.
     */
    void getCourseType() {
        RetrofitManager.getInstance().courseType().enqueue(new MyCallback<TypeData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(final TypeData response) {
                CourseTypeWindow.showPopListView(TeacherIdentifyActivity.this, lyCoursetype);
                ListView listView = CourseTypeWindow.contentView.findViewById(R.id.lv);
                listView.setAdapter(new CommonAdapter<TypeData.Data>(TeacherIdentifyActivity.this, response.getData(), R.layout.item_pop) {
                    @Override
                    public void convert(ViewHolder holder, TypeData.Data data, int i) {
                        holder.setText(R.id.item, data.getCourseTypeName());
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Indexes the captured response list by the tapped row, so the adapter and
                        // the lookup share the same list and order.
                        tvTypeVal = response.getData().get(position).getCourseTypeName();
                        tvType.setText(response.getData().get(position).getCourseTypeName());
                        CourseTypeWindow.window.dismiss();
                    }
                });

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a null intent falls through without any upload.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            // 获取选择器返回的数据
            final ArrayList<String> images = data.getStringArrayListExtra("result");

            for (String image : images) {
                LogUtils.e(image + "****************************");
                // Maps the slot to the form part name, for example type 3 gives "degreePic"; the
                // same mapping is repeated in the camera branch.
                String partName = null;
                if (type == 1)
                    partName = "idbPic";
                else if (type == 2)
                    partName = "idfPic";
                else if (type == 3)
                    partName = "degreePic";
                else if (type == 4)
                    partName = "skillPic";
                else
                    continue;
                uploadFile(image, partName);

            }

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {

            // The camera result is one path, not a list, under the same "result" key.
            String path = data.getStringExtra("result");
            String partName = null;
            LogUtils.e(path + "&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");
            if (type == 1)
                partName = "idbPic";
            else if (type == 2)
                partName = "idfPic";
            else if (type == 3)
                partName = "degreePic";
            else if (type == 4)
                partName = "skillPic";
            else
                return;
            uploadFile(path, partName);

            return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind`, and `bind` before `tvTitle` is used.
        setContentView(R.layout.activity_teacheridentify);
        ButterKnife.bind(this);
        // Registers the activity with `AppManager`; `onDestroy` calls `finishActivity` with the
        // same instance.
        AppManager.getAppManager().addActivity(this);


        tvTitle.setText("教师认证");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    // 申请权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_CAMERA_CODE:
                // `grantResults[i]` belongs to `permissions[i]`; a toast is shown for each denied
                // entry, and granted ones are silent.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            default:
                break;

        }

    }


    /**
     * The four image views each set `type` before opening the picker, so the result that comes
     * back is uploaded into the slot tapped last.
     */
    @OnClick({R.id.bt_submit, R.id.tv_back, R.id.rl_teacherjibie, R.id.ly_coursetype,
                     R.id.iv_cardheng, R.id.iv_cardfan, R.id.iv_wenping, R.id.iv_zige})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                posrData();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_teacherjibie:
                onteacherPicker();
                break;
            case R.id.ly_coursetype:
                getCourseType();
                break;
            case R.id.iv_cardheng:
                type = 1;
                requestAllPower();
                break;
            case R.id.iv_cardfan:
                type = 2;
                requestAllPower();
                break;
            case R.id.iv_wenping:
                type = 3;
                requestAllPower();
                break;
            case R.id.iv_zige:
                type = 4;
                requestAllPower();
                break;
        }
    }


    /**
     * Shows a fixed three-entry list in the shared pop-up under `rlTeacherjibie`; the chosen text
     * is stored as shown, and `posrData` converts it.
     */
    public void onteacherPicker() {

        final List<String> levels = new ArrayList<String>();

        levels.add("初级");
        levels.add("中级");
        levels.add("高级");
        CourseTypeWindow.showPopListView(this, rlTeacherjibie);
        ListView listView = CourseTypeWindow.contentView.findViewById(R.id.lv);
        listView.setAdapter(new CommonAdapter<String>(TeacherIdentifyActivity.this, levels, R.layout.item_pop) {
            @Override
            public void convert(ViewHolder holder, String data, int i) {
                holder.setText(R.id.item, data);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                tvJiebieVal = levels.get(position);
                tvJiebie.setText(levels.get(position));
                CourseTypeWindow.window.dismiss();
            }
        });
    }

    /**
     * Sends nothing when validation fails. Otherwise a progress dialog is shown and then closed in
     * both callbacks, so every path that starts the request also dismisses it.
     */
    void posrData() {
        if (vaildateData()) {
            final MyDialog dialog = MyDialog.showDialog(this);
            dialog.show();
            Map<String, Object> map = new HashMap<>();
            map.put("teacherRealName", userRealName);
            map.put("teacherIdCardNum", usercardnumber);
            map.put("teacherIdCardFacePic", ivCardhengval);
            map.put("teacherIdCardBackPic", ivCardfanval);
            map.put("teacherDegreePic", ivWenpingval);
            map.put("teacherSkillPic", ivZigeval);
            map.put("teacherWorkLife", tvjiaolingVal);
            // Converts the level text to a code: "初级" gives "0", "中级" "1" and "高级" "2". With no
            // level chosen, `teacherLevle` is left out of the map, because validation does not
            // check it.
            if ("初级".equals(tvJiebieVal)) {
                map.put("teacherLevle", "0");
            } else if ("中级".equals(tvJiebieVal)) {
                map.put("teacherLevle", "1");
            } else if ("高级".equals(tvJiebieVal)) {
                map.put("teacherLevle", "2");
            }
            // `tvTypeVal` is not validated either, so it may be null here if no course type was
            // picked.
            map.put("courseType", tvTypeVal);

            // Posts the map as a body for the stored user id; both the success toast and the
            // server's failure message come from the same `ErrorBean`.
            RetrofitManager.getInstance().teacherIdentify(SPutils.get("UserId"), PostBody.toBody(map)).enqueue(new MyCallback<ErrorBean>() {
                @Override
                public void onFailure(ErrorBean bean) {
                    UIUtils.showToast("服务器异常 ！");
                    dialog.dismiss();
                }

                @Override
                public void onResponse(ErrorBean bean) {

                    UIUtils.showToast(SuccessUtils.isSuccess(bean.getStatus()) ? "已提交认证，等待审核！" : bean.getMsg());

                    dialog.dismiss();
                }
            });
        }

    }


    /**
     * Calls `Single()` directly; `selfPermissionGranted` is not called on this path.
     */
    public void requestAllPower() {
        Single();
    }


    /**
     * Reads the three text boxes into fields that `posrData` then sends, so it must run before the
     * map is built. The checks run in order and the first failure wins: a one-letter name like "A"
     * fails the length check before the ID number is looked at, and only when every check passes
     * does it return true.
     */
    boolean vaildateData() {
        String msg = "";
        userRealName = etName.getText().toString();
        usercardnumber = etCardnumber.getText().toString();
        tvjiaolingVal = etTeacheryear.getText().toString();


        // The `!isEmpty` guards in the later conditions are already implied by the branch before
        // them.
        if (StringUtils.isEmpty(userRealName)) msg = "用户名不能为空！";
        else if (!StringUtils.isEmpty(userRealName) && userRealName.length() < 2) msg = "用户名不能低于两位！";

        else if (StringUtils.isEmpty(usercardnumber)) msg = "身份证号码不能为空！";
        else if (!StringUtils.isEmpty(usercardnumber) && !IdentityUtils.checkIDCard(usercardnumber))
            msg = "请检查身份证号码！";

        else if (StringUtils.isEmpty(tvjiaolingVal)) msg = "请输入教龄！";

        else if (StringUtils.isEmpty(ivCardhengval)) msg = "请上传身份证正面！";
        else if (StringUtils.isEmpty(ivCardfanval)) msg = "请上传身份证反面！";
        else if (StringUtils.isEmpty(ivWenpingval)) msg = "请上传文凭（学历）照片！";
        else if (StringUtils.isEmpty(ivZigeval)) msg = "请上传教师资格证或职业技能证书！";

        else return true;
        // Shows only the first failing message, then reports failure to `posrData`.
        UIUtils.showToast(msg);
        return false;
    }


}
