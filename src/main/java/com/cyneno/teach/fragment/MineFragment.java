/*
 * Shows the user's profile screen. onCreateView inflates the layout, binds the views through
 * ButterKnife, starts an asynchronous user-info request and fills a GridView with seven menu
 * tiles; a tap on a tile opens another activity chosen by the tile's title. A tap on the avatar
 * goes through requestAllPower, which either opens the single-image picker or asks for storage
 * permissions. The picked or captured image path comes back in onActivityResult and is loaded into
 * ivHead through GlideImgManager. The unbinder set in onCreateView is released in onDestroyView,
 * and the two request codes match each result callback to the call that started it.
 */
package com.cyneno.teach.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.TabEntity;
import com.cyneno.teach.bean.UserInfoData;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.mine.AboutActivity;
import com.cyneno.teach.mine.MoneyActivity;
import com.cyneno.teach.mine.MyInfoActivity;
import com.cyneno.teach.mine.MyOrderActivity;
import com.cyneno.teach.mine.MyRefundsActivity;
import com.cyneno.teach.mine.PersonInfoActivity;
import com.cyneno.teach.mine.SendCourseActivity;
import com.cyneno.teach.mine.SettingActivity;
import com.cyneno.teach.mine.TeacherIdentifyActivity;
import com.cyneno.teach.utils.LogUtils;
import com.cyneno.teach.utils.SPutils;
import com.cyneno.teach.utils.UIUtils;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;

/**
 * Lint's ValidFragment check is suppressed for this class; no constructor is declared, so the
 * implicit public no-argument one is what the system uses to re-create the fragment.
 */
@SuppressLint("ValidFragment")
public class MineFragment extends Fragment {


    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_shenfen)
    ImageView ivShenfen;
    @BindView(R.id.tv_infoprecent)
    TextView tvInfoprecent;
    @BindView(R.id.gv)
    GridView gv;
    @BindView(R.id.iv_online)
    ImageView ivOnline;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.iv_about)
    ImageView ivAbout;
    @BindView(R.id.tv_about)
    TextView tvAbout;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Assigned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, so it must
     * be set before the view is torn down.
     */
    Unbinder unbinder;
    TextView textView;

    /**
     * Rebuilt on every onCreateView; the grid adapter and the item-click listener both index into
     * it by position, so tile order on screen equals list order.
     */
    private ArrayList<TabEntity> tabdatas;


    /**
     * Stores the given text in the argument bundle under the key "text"; arguments set this way
     * are kept when the system re-creates the fragment.
     */
    public static MineFragment newInstance(String text) {

        Bundle args = new Bundle();

        MineFragment fragment = new MineFragment();
        args.putString("text",text);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Opens the picker library's camera screen with a 1:1 crop and a 200x200 output; passing this
     * fragment routes the single path back to this class's onActivityResult under
     * REQUEST_CAMERA_CODE.
     */
    public void Camera(View v) {

        ISCameraConfig config = new ISCameraConfig.Builder()
                .needCrop(true) // 裁剪开启
                .cropSize(1, 1, 200, 200) // 裁剪比例、输出图片大小
                .build();
        com.yuyh.library.imgsel.ISNav.getInstance().toCameraActivity(this, config, REQUEST_CAMERA_CODE);

    }


    /**
     * Opens the library's image list with multiple selection and without restoring earlier picks;
     * the chosen paths return as a string list under REQUEST_LIST_CODE.
     */
    public void Multiselect(View v) {

        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(true) // 多选、非单选
                .rememberSelected(false) // 重新打开是否记住上一次选择结果
                .statusBarColor(Color.parseColor("#3F51B5")) // 状态栏颜色
                .build();

        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }


    /**
     * Opens the single-select image list with a camera entry and a 1:1 crop to 200x200; it shares
     * REQUEST_LIST_CODE with Multiselect, so its result is handled by the same list branch in
     * onActivityResult.
     */
    public void Single() {

        ISListConfig config = new ISListConfig.Builder()
                .multiSelect(false) // 是否多选
                .btnText("Confirm") // 确定按钮文字
                .btnTextColor(Color.WHITE) // 确定按钮文字颜色
                .statusBarColor(Color.parseColor("#3F51B5")) // 状态栏颜色
                .backResId(R.mipmap.back) // 返回图标ResId
                .title("Images") // 标题
                .titleColor(Color.WHITE) // 标题文字颜色
                .titleBgColor(Color.parseColor("#3F51B5")) // 标题栏背景色
                .allImagesText("All Images") // 全部图片文字
                .needCrop(true)
                .cropSize(1, 1, 200, 200)
                .needCamera(true)
                .maxNum(9)
                .build();

        com.yuyh.library.imgsel.ISNav.getInstance().toListActivity(this, config, REQUEST_LIST_CODE);

    }

    /**
     * Runs when rl_online is tapped; enqueue makes the request asynchronous, and on failure a
     * server-error toast is shown through UIUtils.
     */
    void getContactData() {
        RetrofitManager.getInstance().contactUs()
                .enqueue(new MyCallback<Object>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(Object o) {

                    }
                });
    }

    /**
     * Requests the user's info with the id stored under "UserId" in SPutils; because it is
     * enqueued, onCreateView goes on building the grid without waiting, and a failure only shows
     * the server-error toast.
     */
    void getData() {
        RetrofitManager.getInstance().userInfo(SPutils.get("UserId"))
                .enqueue(new MyCallback<UserInfoData>() {
                    @Override
                    public void onFailure(ErrorBean bean) {
                        UIUtils.showToast("服务器异常 ！");
                    }

                    @Override
                    public void onResponse(UserInfoData data) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE && resultCode == Activity.RESULT_OK && data != null) {

            ArrayList<String> pathList = data.getStringArrayListExtra("result");
            for (String path : pathList) {
                LogUtils.e(path + "****************************");
                GlideImgManager.glideLoaderUri(getActivity(), Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui,
                        ivHead, 0);
            }

        } else if (requestCode == REQUEST_CAMERA_CODE && resultCode == Activity.RESULT_OK && data != null) {

            String path = data.getStringExtra("result");
            LogUtils.e(path + "&&&&&&&&&&&&&&&&&&&&&%%%%%%%%%");

            GlideImgManager.glideLoaderUri(getActivity(), Uri.fromFile(new File(path)), R.mipmap.logo_hui, R.mipmap.logo_hui,
                    ivHead, 0);

        }
    }

    /**
     * Request codes shared by the picker calls, onActivityResult and onRequestPermissionsResult.
     * requestAllPower asks for permissions under REQUEST_CAMERA_CODE too.
     */
    private static final int REQUEST_LIST_CODE = 0;
    private static final int REQUEST_CAMERA_CODE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_teacher,container,false);
        // Must run before gv is used below; until bind assigns the @BindView fields, gv is null.
        unbinder = ButterKnife.bind(this, v);
        getData();
        tabdatas = new ArrayList<>();
        TabEntity tabEntity0 = new TabEntity("教师认证", R.mipmap.jiaoshirenz);
        TabEntity tabEntity1 = new TabEntity("课程发布", R.mipmap.kehcengfabu);
        TabEntity tabEntity2 = new TabEntity("我的订单", R.mipmap.wodedingdan);
        TabEntity tabEntity3 = new TabEntity("我的钱包", R.mipmap.wodeqianbao);
        TabEntity tabEntity4 = new TabEntity("退款管理", R.mipmap.tuikuanguanli);
        TabEntity tabEntity5 = new TabEntity("安全设置", R.mipmap.anquanshezhi);
        TabEntity tabEntity6 = new TabEntity("我的消息", R.mipmap.wodexiaoxi);
        tabdatas.add(tabEntity0);
        tabdatas.add(tabEntity1);
        tabdatas.add(tabEntity2);
        tabdatas.add(tabEntity3);
        tabdatas.add(tabEntity4);
        tabdatas.add(tabEntity5);
        tabdatas.add(tabEntity6);

        // convert runs for each cell the GridView asks for, filling it from the TabEntity at that
        // position with its selected icon and its title.
        CommonAdapter mAdapter = new CommonAdapter<TabEntity>(getActivity(), tabdatas, R.layout.item_gvhome) {
            @Override
            public void convert(ViewHolder holder, TabEntity tabEntity, int position) {
                holder.setImageResource(R.id.iv_tab_icon, tabEntity.getSelectedIcon());
                holder.setText(R.id.tv_tab_title, tabEntity.getTitle());
            }
        };

        gv.setAdapter(mAdapter);

        // The target activity is chosen by comparing the tile's title text, not its position, so
        // reordering tabdatas keeps each tile's destination; a title matching no branch does
        // nothing.
        gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (tabdatas.get(position).getTitle().equals("教师认证")) {
                    startActivity(new Intent(getActivity(), TeacherIdentifyActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("课程发布")) {
                    startActivity(new Intent(getActivity(), SendCourseActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("我的订单")) {
                    startActivity(new Intent(getActivity(), MyOrderActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("我的钱包")) {
                    startActivity(new Intent(getActivity(), MoneyActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("安全设置") || tabdatas.get(position).getTitle().equals("设置")) {
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("我的消息")) {
                    startActivity(new Intent(getActivity(), MyInfoActivity.class));
                } else if (tabdatas.get(position).getTitle().equals("退款管理")) {
                    startActivity(new Intent(getActivity(), MyRefundsActivity.class));
                }
            }
        });


        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestAllPower requests with REQUEST_CAMERA_CODE, so its storage
        // results arrive here.
        if (requestCode == REQUEST_CAMERA_CODE) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * The four ids are wired by the binding class with debounced listeners. The avatar goes to the
     * permission check, iv_edit opens PersonInfoActivity, rl_online sends the contact request, and
     * rl_about opens AboutActivity.
     */
    @OnClick({R.id.iv_head, R.id.iv_edit, R.id.rl_online, R.id.rl_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                requestAllPower();
                break;
            case R.id.iv_edit:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.rl_online:
                getContactData();
                break;
            case R.id.rl_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    /**
     * Opens Single only when write-storage is already granted. Otherwise this tap never opens the
     * picker; read and write are requested together under REQUEST_CAMERA_CODE by this fragment, whose
     * onRequestPermissionsResult gets the answer, also when they were refused once before.
     */
    public void requestAllPower() {
        // Only write-storage is checked here; read-storage is requested together with it but never
        // checked alone.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}
                        , REQUEST_CAMERA_CODE);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE}
                        , REQUEST_CAMERA_CODE);
            }
        } else {
            Single();
        }
    }
}
