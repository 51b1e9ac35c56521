/*
 * Pairs a list of tab titles with a list of fragments of any type so a ViewPager can page through
 * them. The number of titles sets the page count, and each position indexes both lists, so the two
 * lists must line up.
 */
package com.cyneno.teach.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FoucsPagerAdapter extends FragmentPagerAdapter {

    // Tab title
    private ArrayList<String> titles;
    ArrayList<Fragment> fragmentslist;

    public FoucsPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragmentslist) {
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
        // Throws IndexOutOfBoundsException if there are more titles than fragments.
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
