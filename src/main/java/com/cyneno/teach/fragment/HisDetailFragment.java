/*
 * Shows one string in a TextView: newInstance stores it in the arguments under "text", and
 * onCreateView reads it back and sets it on tv_info.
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

@SuppressLint("ValidFragment")
public class HisDetailFragment extends Fragment {

    //用来创建带参Fragment，
    public static HisDetailFragment newInstance(String text) {
        HisDetailFragment fragment = new HisDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        // getArguments() returns null when the fragment was not created through newInstance, so
        // this line depends on that factory.
        String text = getArguments().getString("text");
        View view = inflater.inflate(R.layout.fragment_hisdetail, container, false);
        TextView textView = view.findViewById(R.id.tv_info);
        textView.setText(text);
        return view;
    }
}
