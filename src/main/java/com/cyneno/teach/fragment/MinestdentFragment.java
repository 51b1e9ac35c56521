/*
 * Shows the profile page of the user whose id is stored under "UserId": a student or teacher
 * header and a grid of menu entries, both filled from a userInfo reply. getData runs from
 * onCreateView, onResume and refush. Its callback fills the bound views, stores the reply in the
 * static userInfoData, rebuilds tabdatas, sizes the grid from the reply's column count and routes
 * grid taps by menu name to other screens. Bound views exist only between ButterKnife.bind in
 * onCreateView and unbind in onDestroyView, so the callback checks tvName before using them. The
 * picker helpers open ISNav screens, and onActivityResult loads the returned file paths into the
 * head image.
 */
package com.cyneno.teach.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.UserInfoData;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.mine.AboutActivity;
import com.cyneno.teach.mine.MoneyActivity;
import com.cyneno.teach.mine.MyAppointmenActivity;
import com.cyneno.teach.mine.MyFoucsActivity;
import com.cyneno.teach.mine.MyInfoActivity;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.mine.MyOrderManagerActivity;
import com.cyneno.teach.mine.MyRefundsActivity;
import com.cyneno.teach.mine.PersonInfoActivity;
import com.cyneno.teach.mine.SendCourseActivity;
import com.cyneno.teach.mine.SettingActivity;
import com.cyneno.teach.mine.TeacherIdentifyActivity;
import com.cyneno.teach.mine.TeacherIdentifyedActivity;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Bound view fields are set by MinestdentFragment_ViewBinding and set back to null by unbind, so
 * code that can run after onDestroyView has to check for null before using them.
 */
@SuppressLint("ValidFragment")
public class MinestdentFragment extends Fragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_shenfen)
    ImageView ivShenfen;
    @BindView(R.id.tv_guanzhujiaoshinum)
    TextView tvGuanzhujiaoshinum;
    @BindView(R.id.tv_guanzhucoursenum)
    TextView tvGuanzhucoursenum;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.rl_student)
    RelativeLayout rlStudent;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.sc)
    ScrollView sc;
    Unbinder unbinder;
    /**
     * Menu entries of the latest successful reply. The adapter and the click listener both use
     * this list, so grid positions match the entries shown.
     */
    private ArrayList<UserInfoData.Menus> tabdatas;


    /**
     * The text is kept in the arguments Bundle, which the system restores when it re-creates the
     * fragment.
     */
    public static MinestdentFragment newInstance(String text) {
        MinestdentFragment fragment = new MinestdentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * These request codes let onActivityResult tell the camera result from the list picker result.
     * Multiselect and Single both use REQUEST_LIST_CODE, so their results share one branch there.
     */
    private static final int REQUEST_CAMERA_CODE = 1;
    private static final int REQUEST_LIST_CODE = 0;

    //拍照
    public void Camera(View view) {
        // The camera screen returns under REQUEST_CAMERA_CODE, and onActivityResult reads one path
        // from the "result" extra.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .build();
        ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);
    }

    //多选图片
    public void Multiselect(View view) {
        // The picker returns under REQUEST_LIST_CODE, and onActivityResult reads the chosen paths
        // as a string list from the "result" extra.
        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true)
                .rememberSelected(false)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .build();

// 跳转到图片选择器
        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }


    //单选图片
    public void Single() {
        // requestAllPower calls this once write storage permission is held. Only one image can be
        // picked here, but the result still arrives as a list in the same onActivityResult branch
        // as Multiselect's.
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
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(9)
                .build();

        ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);
    }

    /**
     * Starts an asynchronous request for the user info of the stored "UserId" and returns at once.
     * Each call sends a new request, so showing the fragment sends two: one from onCreateView and
     * one from the onResume that follows.
     */
    void getData() {
        RetrofitManager.getInstance().
                userInfo(SPutils.get("UserId")).enqueue(new MyCallback<UserInfoData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                // A failed request only shows a toast; the views, tabdatas and userInfoData keep
                // their earlier values.
                UIUtils.showToast("服务器异常 ！");

            }

            @Override
            public void onResponse(UserInfoData response) {
                // If the status is not a success, the server's message is shown in a toast and
                // nothing else changes.
                if (SuccessUtils.isSuccess(response.getStatus())) {
                    // This is stored even when the view is gone. Being static, it is shared by
                    // every instance and holds the latest successful reply.
                    userInfoData = response;
                    // The view went before the reply (unbind cleared the views); onCreateView asks
                    // again.
                    if (tvName == null) {
                        return;
                    }
                    // Only the exact string "1" selects the student layout; any other value, null
                    // included, selects the teacher layout.
                    if ("1".equals(response.getData().getIsStudent())) {
                        tvName.setText(response.getData().getStudentName());
                        tvGuanzhucoursenum.setText(response.getData().getCareCourseNum());
                        tvGuanzhujiaoshinum.setText(response.getData().getCareTeacherNum());
                        GlideImgManager.glideLoader(getActivity(), response.getData().getStudentHeadPic(), R.mipmap.logo_hui,
                                R.mipmap.logo_hui, ivHead, 0);
                        rlStudent.setVisibility(View.VISIBLE);
                        rlTeacher.setVisibility(View.GONE);
                    } else {
                        tvName.setText(response.getData().getTeacherName());
                        GlideImgManager.glideLoader(getActivity(), response.getData().getTeacherHeadPic(), R.mipmap.logo_hui,
                                R.mipmap.logo_hui, ivHead, 0);
                        GlideImgManager.glideLoader(getActivity(), response.getData().getTeacherIdentificationStatus(), R
                                        .mipmap.icon_shi,
                                R.mipmap.icon_shi, ivShenfen, 0);
                        rlStudent.setVisibility(View.GONE);
                        rlTeacher.setVisibility(View.VISIBLE);

                        // In the teacher layout the head image becomes 65 by 65 dp, placed 50 dp
                        // from the left and 85 dp from the top. The bottom margin of 20 is in raw
                        // pixels, since it does not go through dp2px.
                        RelativeLayout.LayoutParams imgparamss = new RelativeLayout.LayoutParams(com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(),
                                65), com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 65));
                        imgparamss.setMargins(com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 50), com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 85),
                                0, 20);


                        // The name block is as wide as its content and 45 dp tall. It starts 120
                        // dp from the left and 65 dp from the top, just right of the head image,
                        // whose right edge is at 50 + 65 = 115 dp.
                        RelativeLayout.LayoutParams lytparams = new RelativeLayout.LayoutParams(RelativeLayout
                                .LayoutParams.WRAP_CONTENT, com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 45));
                        lytparams.setMargins(com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 120), com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 65),
                                0, 0);


                        // New LayoutParams carry no RelativeLayout rules, so these two views lose
                        // any alignment from the layout file and are placed by their margins
                        // alone.
                        ivHead.setLayoutParams(imgparamss);
                        rlName.setLayoutParams(lytparams);


                    }
                    // A new list is built for each reply, so the adapter below never holds entries
                    // from an earlier reply.
                    tabdatas = new ArrayList<>();
                    tabdatas.addAll(response.getData().getMenus());
                    // Each grid cell uses item_gvhome and shows the menu's image, loaded from its
                    // URL, above or beside its name.
                    CommonAdapter adapter = new CommonAdapter<UserInfoData.Menus>(getActivity(), tabdatas, R
                            .layout.item_gvhome) {
                        @Override
                        public void convert(ViewHolder holder, UserInfoData.Menus menu, int position) {

                            holder.setImageByUrl(MinestdentFragment.this.getContext(), R.id.iv_tab_icon, menu.getMenuImg());
                            holder.setText(R.id.tv_tab_title, menu.getMenuName());
                        }
                    };

                    gv.setAdapter(adapter);
                    // getMenuMatrix must parse as an int, or Integer.valueOf throws
                    // NumberFormatException. It must also not be 0, because it is the divisor in
                    // the row count below. The string is parsed again at every use.
                    gv.setNumColumns(Integer.valueOf(response.getData().getMenuMatrix()));

                    // This cast holds only while gv's direct parent is a RelativeLayout; any other
                    // parent type makes it throw ClassCastException.
                    RelativeLayout.LayoutParams gvParams = (RelativeLayout.LayoutParams) gv.getLayoutParams();
                    // The grid is made as wide as the screen, whatever its parent's width.
                    gvParams.width = UIUtils.getScreenWidth();
                    // Grid height is rows times the Uiutils.dp2px value for 100, where rows is item count
                    // over column count, rounded up. The division is between ints, so ceil and
                    // floor only ever see whole numbers. Example: 6 items in 3 columns gives 2
                    // rows and top padding Uiutils.dp2px(10). 7 items in 3 columns gives 7/3 = 2, plus 1
                    // for the partial row, so 3 rows and top padding Uiutils.dp2px(3 * 5 = 15).
                    if (tabdatas.size() % Integer.valueOf(response.getData().getMenuMatrix()) == 0) {
                        gvParams.height = fmt_prt_double(Math.ceil(tabdatas.size() / Integer.valueOf(response
                                .getData().getMenuMatrix()) )) *
                                com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 100);

                        gv.setPadding(0, com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 10), 0, 0);
                    } else {
                        gvParams.height = (fmt_prt_double(Math.floor(tabdatas.size() / Integer.valueOf(response
                                .getData().getMenuMatrix()))) + 1) *
                                com.truemi.mbottombar.utils.Uiutils.dp2px(getContext(), 100);

                        gv.setLayoutParams(gvParams);
                        gv.setPadding(0, com.truemi.mbottombar.utils.Uiutils.dp2px(getActivity(), (fmt_prt_double(Math.floor(tabdatas.size() /
                                Integer.valueOf(response.getData().getMenuMatrix()))) + 1) * 5), 0, 0);
                    }
                    // Logs the int quotient, the row count from ceil, the item count and the
                    // column count, in that order, separated by marker strings.
                    LogUtils.e((tabdatas.size() / Integer.valueOf(response.getData().getMenuMatrix())) +
                            "***************" + fmt_prt_double(Math.ceil(tabdatas.size() / Integer.valueOf
                            (response.getData().getMenuMatrix()))) + "__________________" + tabdatas
                            .size() + "----" + Integer
                            .valueOf(response.getData().getMenuMatrix()) );


                    // Taps are routed by comparing the tapped entry's menu name with fixed
                    // strings, not by position, so a name that matches none of them opens nothing.
                    // The listener reads tabdatas at tap time and captures this call's response
                    // for the certification status.
                    gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            if (tabdatas.get(position).getMenuName().equals("我的钱包")) {
                                startActivity(new Intent(getActivity(), MoneyActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("我的订单")) {
                                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("我的预约")) {
                                startActivity(new Intent(getActivity(), MyAppointmenActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("我的关注")) {
                                startActivity(new Intent(getActivity(), MyFoucsActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("安全设置") || tabdatas.get(position).getMenuName().equals("设置")) {
                                startActivity(new Intent(getActivity(), SettingActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("我的消息")) {
                                startActivity(new Intent(getActivity(), MyInfoActivity.class));
                            }


                            //教师端

                            if (tabdatas.get(position).getMenuName().equals("教师认证")) {
                                // Status "0" or "3" opens TeacherIdentifyActivity; every other
                                // value, null included, opens TeacherIdentifyedActivity.
                                if ("0".equals(response.getData().getTeacherIdentificationStatus()) ||
                                        "3".equals(response.getData().getTeacherIdentificationStatus())) {

                                    startActivity(new Intent(getActivity(), TeacherIdentifyActivity.class));

                                } else {
                                    startActivity(new Intent(getActivity(), TeacherIdentifyedActivity.class));
                                }

                            } else if (tabdatas.get(position).getMenuName().equals("课程发布")) {
                                startActivity(new Intent(getActivity(), SendCourseActivity.class));
                            } else if (tabdatas.get(position).getMenuName().equals("退款管理")) {
                                startActivity(new Intent(getActivity(), MyRefundsActivity.class));

                            } else if (tabdatas.get(position).getMenuName().equals("处理预约")) {
                                startActivity(new Intent(getActivity(), MyOrderManagerActivity.class));
                            }


                        }
                    });


                } else {
                    UIUtils.showToast(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result is used only when the picker returned RESULT_OK with data; a cancelled pick
        // leaves the head image as it was.
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            //获取选择器返回的数据
            ArrayList<String> images = data.getStringArrayListExtra("result");
            // Every chosen path is loaded into the same ivHead, so when several images are picked,
            // all the loads target that one view.
            for (String image : images) {
                LogUtils.e(image + "****************************");


                GlideImgManager.glideLoaderUri(getActivity(), Uri.fromFile(new File(image)), R.mipmap.logo_hui,
                        R.mipmap.logo_hui, ivHead, 0);


            }

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {

            // The camera screen returns a single file path under the same "result" key that the
            // list picker uses.
            String path = data.getStringExtra("result");

            LogUtils.e(path + "&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");

            GlideImgManager.glideLoaderUri(getActivity(), Uri.fromFile(new File(path)), R.mipmap.logo_hui,
                    R.mipmap.logo_hui, ivHead, 0);

        }
    }

    /**
     * Public and static, so other classes can read it without an instance and it outlives this
     * fragment's views. It stays null until the first successful reply.
     */
    public static UserInfoData userInfoData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student, container, false);
        // sc and the other bound views are null until this line runs, so it has to stay ahead of
        // smoothScrollTo below. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        getData();

        // Sets the global loader ISNav uses to show images in its picker, here through Glide. It
        // is set again on every view creation and must be in place before a picker screen opens.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        // Scrolls the page smoothly 20 pixels down from the top each time the view is created.
        sc.smoothScrollTo(0, 20);
        return view;

    }

    /**
     * Turns a whole-valued double into an int by formatting with "%f" and trimming the fraction.
     * The format ignores the device's locale, so the separator is always '.'. For a whole value
     * every fraction digit is '0', so the loop walks back to the '.' and stops there. Example: 3.0
     * gives "3.000000", i lands on the '.', and the substring "3" gives 3.
     * Callers pass only Math.ceil or Math.floor of an int quotient, so the input is always whole.
     */
    static int fmt_prt_double(Double d) {
      int  i;
        String prt_s = String.format(java.util.Locale.ROOT, "%f", d); // 结果为"3.140000"

        // A non-whole input such as 3.14 gives "3.140000", which loses only its trailing zeros.
        // Integer.valueOf then gets "3.14" and throws NumberFormatException.
        for (i = prt_s.length() - 1; i >= 0 && prt_s.charAt(i) != '.'; i--) {
            if (prt_s.charAt(i) != '0') {
                i++; /* 记录下非'0'的下一个位置 */
                break;
            }
        }
        // At this point i indexes the '.', so the substring keeps only the digits before it.
        prt_s = prt_s.substring(0, i); /*从0截取到i*/

        return Integer.valueOf(prt_s);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null and the click listeners are removed. A second
        // unbind without a new bind throws IllegalStateException.
        unbinder.unbind();
    }



    /**
     * Equal to REQUEST_CAMERA_CODE, but the two never meet: this one is matched only in
     * onRequestPermissionsResult, the other only in onActivityResult.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS_CODE = 0x01;

    /**
     * If write permission is missing, asks for write and read permission, also when it was refused
     * once before. A later grant does not open the picker, so the user has to trigger this again.
     */
    public void requestAllPower() {
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission
                    .WRITE_EXTERNAL_STORAGE)) {
                // Refused once before: asked again below, so the picker can still be had.
            }
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSIONS_CODE);
        } else {
            Single();
        }
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
//内存卡读写权限申请回调方法
        if (requestCode == REQUEST_CAMERA_PERMISSIONS_CODE) {
            // permissions and grantResults are read in parallel by index. A cancelled request
            // gives empty arrays, so no toast is shown.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // One toast per refused permission, naming that permission.
                    Toast.makeText(getActivity(), "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT)
                            .show();
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile every time the fragment resumes, for example on return from an
        // activity opened from the menu grid.
        getData();
    }


    @OnClick({R.id.iv_head, R.id.iv_edit, R.id.rl_online, R.id.rl_about})

    public void onViewClicked(View view) {
        // iv_head is bound for clicks but does nothing, and rl_online and rl_about both open
        // AboutActivity.
        switch (view.getId()) {
            case R.id.iv_head:
                break;
            case R.id.iv_edit:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.rl_online:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }


    }

    /**
     * Lets other classes reload the profile; it only starts a new getData request.
     */
    public void refush() {
        getData();
    }



}
