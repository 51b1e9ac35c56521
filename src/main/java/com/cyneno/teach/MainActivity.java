package com.cyneno.teach;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.cyneno.teach.fragment.CourseFragment;
import com.cyneno.teach.fragment.HomeFragment;
import com.cyneno.teach.fragment.MinestdentFragment;
import com.cyneno.teach.fragment.TeacherFragment;
import com.cyneno.teach.utils.AppManager;
import com.flyco.tablayout.utils.FragmentChangeManager;

import java.util.ArrayList;

/**
 * Main screen: four tabs (首页, 课程, 老师, 我的) switched by the fragment change manager through a
 * plain bottom row of four labels.
 */
public class MainActivity extends FragmentActivity {

    /**
     * Last location fix, written by TeacherFragment's location listener and read as the fallback
     * city by the course and teacher lists and the search screens.
     */
    public static AMapLocation myamapLocation;

    private ArrayList<Fragment> fragments;
    private FragmentChangeManager changeManager;
    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppManager.getAppManager().addActivity(this);

        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new CourseFragment());
        fragments.add(TeacherFragment.newInstance("老师"));
        fragments.add(MinestdentFragment.newInstance("我的"));
        changeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.fl_content, fragments);

        tabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_course),
                findViewById(R.id.tv_tab_teacher), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
        }
        select(0);
    }

    /**
     * Shows the fragment at position, marks its label and, once its view exists, refreshes the
     * shown tab, since showing a hidden fragment does not resume it.
     */
    void select(int position) {
        changeManager.setFragments(position);
        Fragment shown = fragments.get(position);
        if (shown.getView() != null) {
            if (shown instanceof CourseFragment) {
                ((CourseFragment) shown).refush();
            } else if (shown instanceof TeacherFragment) {
                ((TeacherFragment) shown).refush();
            } else if (shown instanceof MinestdentFragment) {
                ((MinestdentFragment) shown).refush();
            }
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? Color.parseColor("#27A6E0") : Color.parseColor("#666666"));
        }
    }

    /**
     * The fragments ask for permissions through this activity, so the results arrive here and are
     * handed on to every fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
