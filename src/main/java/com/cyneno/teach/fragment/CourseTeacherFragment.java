/*
 * Shows a teacher's photo and name, both taken from one "&"-separated argument, plus two buttons
 * that open CourseYuyueActivity or CoursePayActivity. ButterKnife binds the click handler in
 * onCreateView and releases it in onDestroyView. The control row is shown or hidden from the
 * shared user info in Constant.
 */
package com.cyneno.teach.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyneno.teach.CourseDetailActivity;
import com.cyneno.teach.CoursePayActivity;
import com.cyneno.teach.CourseYuyueActivity;
import com.cyneno.teach.GlideUtil.GlideImgManager;
import com.cyneno.teach.R;
import com.cyneno.teach.http.Constant;

@SuppressLint("ValidFragment")
public class CourseTeacherFragment extends Fragment {
    Unbinder unbinder;

    //用来创建带参Fragment，
    public static CourseTeacherFragment newInstance(String text) {
        CourseTeacherFragment fragment = new CourseTeacherFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_courseteacher, container, false);
        // The returned Unbinder is kept so onDestroyView can remove the click listeners.
        unbinder = ButterKnife.bind(this, view);
        String text = getArguments().getString("text");
        ImageView ivHead = view.findViewById(R.id.iv_head);
        TextView tvName = view.findViewById(R.id.tv_name);
        RelativeLayout rlControl = view.findViewById(R.id.rl_control);
        // The argument is split on "&": index 0 is the name and index 1 the image URL, with
        // logo_hui used for both fallback images. So "a&b" shows name "a" and loads image "b",
        // while text with no "&" throws ArrayIndexOutOfBoundsException here.
        GlideImgManager.glideLoader(getActivity(), text.split("&")[1], R.mipmap.logo_hui, R.mipmap.logo_hui, ivHead);
        tvName.setText(text.split("&")[0]);//这里是老师的名字

        /**
         *  判断用户是否是学员
         */
        if (Constant.userInfoData== null|| Constant.userInfoData.getData()==null ){
            // With no user info loaded the control row is shown, just as for a user whose
            // isStudent is "1".
            rlControl.setVisibility(View.VISIBLE);
        }else{
            // Putting the literal first makes a null isStudent compare false, which hides the row.
            if ("1".equals(Constant.userInfoData.getData().getIsStudent())){
                rlControl.setVisibility(View.VISIBLE);
            }else {
                rlControl.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both button listeners. A second unbind throws IllegalStateException from the
        // binding class.
        unbinder.unbind();
    }

    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.bt_yuyue, R.id.bt_buy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_yuyue:
                intent = new Intent(getContext(), CourseYuyueActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_buy:
                intent = new Intent(getContext(), CoursePayActivity.class);
                // The course id is read from the static CourseDetailActivity.courseId at click
                // time, not from this fragment's arguments.
                intent.putExtra("courseId", CourseDetailActivity.courseId);
                startActivity(intent);
                break;
        }
    }

}
