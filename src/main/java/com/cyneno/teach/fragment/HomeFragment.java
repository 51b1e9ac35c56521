/*
 * Builds the home tab: a banner of server pictures above a grid of menu entries, each filled by
 * its own request started from onCreateView. getBanner turns the answer into a list of picture
 * URLs and starts the banner with a Glide loader. getMenu refills menus in place for the grid
 * adapter. A tap on a cell looks up the same position in menus, which matches the grid because the
 * adapter shows that list. Either request reports a failure or a non-success status with a toast
 * and leaves its view as it was.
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
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyneno.teach.GlideUtil.GlideImageLoader;
import com.cyneno.teach.R;
import com.cyneno.teach.bean.BannerData;
import com.cyneno.teach.bean.MenuBean;
import com.cyneno.teach.common.CommonAdapter;
import com.cyneno.teach.common.ViewHolder;
import com.cyneno.teach.http.ErrorBean;
import com.cyneno.teach.http.MyCallback;
import com.cyneno.teach.http.RetrofitManager;
import com.cyneno.teach.http.SuccessUtils;
import com.cyneno.teach.mine.MyCourseActivity;
import com.cyneno.teach.utils.UIUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * The 首页 tab: the banner pictures and the main menu. A menu item opens MyCourseActivity with its
 * name as the "title" extra ("热门课程" or a course type name).
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {

    Banner banner;
    GridView gv;
    /**
     * Held by the adapter by reference: it is refilled in place, then notifyDataSetChanged.
     */
    List<MenuBean.Data> menus = new ArrayList<>();
    CommonAdapter<MenuBean.Data> adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        banner = view.findViewById(R.id.banner);
        gv = view.findViewById(R.id.gv);
        // The adapter is built over menus itself, so getMenu must change that list rather than
        // assign a new one.
        adapter = new CommonAdapter<MenuBean.Data>(getActivity(), menus, R.layout.item_gvhome) {
            @Override
            public void convert(ViewHolder holder, MenuBean.Data item, int position) {
                // Each cell takes its icon from the menu image URL and its title from the menu
                // name.
                holder.setImageByUrl(HomeFragment.this.getContext(), R.id.iv_tab_icon, item.getMenuImg());
                holder.setText(R.id.tv_tab_title, item.getMenuName());
            }
        };
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                // The position is valid in menus because the grid's adapter displays that exact
                // list.
                intent.putExtra("title", menus.get(position).getMenuName());
                startActivity(intent);
            }
        });
        // The two requests are independent, so either may answer first.
        getBanner();
        getMenu();
        return view;
    }

    void getBanner() {
        RetrofitManager.getInstance().banner().enqueue(new MyCallback<BannerData>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(BannerData data) {
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    // One URL per banner entry, kept in the server's order.
                    List<String> images = new ArrayList<>();
                    for (BannerData.Data item : data.getData()) {
                        images.add(item.getBannerPic());
                    }
                    // The loader is set before setImages and start, since the banner uses it to
                    // draw each picture.
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.start();
                } else {
                    UIUtils.showToast(data.getMsg());
                }
            }
        });
    }

    void getMenu() {
        RetrofitManager.getInstance().menuMain().enqueue(new MyCallback<MenuBean>() {
            @Override
            public void onFailure(ErrorBean bean) {
                UIUtils.showToast("服务器异常 ！");
            }

            @Override
            public void onResponse(MenuBean data) {
                if (SuccessUtils.isSuccess(data.getStatus())) {
                    // Clearing first makes a repeated call replace the menu rather than duplicate
                    // it.
                    menus.clear();
                    menus.addAll(data.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    UIUtils.showToast(data.getMsg());
                }
            }
        });
    }
}
