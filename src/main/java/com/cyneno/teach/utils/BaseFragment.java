/*
 * Base fragment that inflates the layout id chosen by each subclass and then passes the new view
 * to the subclass for setup.
 */
package com.cyneno.teach.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    /**
     * setView视图
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(setLayoutResouceId(),container,false);
        // Runs before the view is returned, so subclasses can look up child views here; with
        // attachToRoot false the view is not yet in the container.
        initView(rootView,savedInstanceState);
        return rootView;
    }
    /**
     * 设置相应的布局ID
     */
    protected abstract int setLayoutResouceId();

    /**
     * 设置View
     */
    protected abstract void initView(View view , Bundle savedInstanceState);
}
