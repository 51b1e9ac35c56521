/*
 * Pages a fixed set of teacher list fragments with their tab titles. The page count comes from
 * titles, so fragmentslist needs at least as many entries or getItem throws.
 */
package com.cyneno.teach.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.cyneno.teach.fragment.TeacherListFragment;

import java.util.ArrayList;

/**
 * 描述：老师片段适配器
 */
public class TeacherPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<String> titles;
    ArrayList<TeacherListFragment> fragmentslist;

    public TeacherPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<TeacherListFragment> fragmentslist) {
        super(fm);
        this.titles = titles;
        this.fragmentslist = fragmentslist;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the fragment manager has no fragment for the
        // position yet, and it then keeps the returned instance.
        return fragmentslist.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}
