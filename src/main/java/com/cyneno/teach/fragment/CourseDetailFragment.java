/*
 * Fragment that shows one text passed in at creation. newInstance stores the text in the arguments
 * bundle, and onCreateView reads it back into tv_info. Because the text lives in the arguments
 * rather than a field, it is still there when the system recreates the fragment.
 */
package com.cyneno.teach.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyneno.teach.R;

/**
 * The 课程详情 page of CourseDetailActivity: shows the course description (the "text" argument).
 */
@SuppressLint("ValidFragment")
public class CourseDetailFragment extends Fragment {

    public static CourseDetailFragment newInstance(String text) {
        CourseDetailFragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // Instances must come from newInstance. One built with the plain constructor has no
        // arguments bundle here.
        String text = getArguments().getString("text");
        View view = inflater.inflate(R.layout.fragment_coursedetail, container, false);
        TextView textView = view.findViewById(R.id.tv_info);
        textView.setText(text);
        return view;
    }
}
