/*
 * Feeds a tabbed ViewPager with course list fragments and their tab titles, taken from two
 * parallel lists. The page count comes from the titles, so the fragment list must be at least as
 * long, otherwise getItem throws IndexOutOfBoundsException.
 */
package com.cyneno.teach.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.cyneno.teach.fragment.CourseListFragment;

import java.util.ArrayList;

public class CoursePagerAdapter extends FragmentPagerAdapter {

    // Tab title
    private ArrayList<String> titles;
    ArrayList<CourseListFragment> fragmentslist;

    public CoursePagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<CourseListFragment> fragmentslist) {
        super(fm);
        this.titles = titles;
        this.fragmentslist = fragmentslist;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * FragmentPagerAdapter only calls this for a page whose fragment is not already held by the
     * FragmentManager, so the same list instance is handed out once per page.
     */
    @Override
    public Fragment getItem(int position) {
        return fragmentslist.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

}
