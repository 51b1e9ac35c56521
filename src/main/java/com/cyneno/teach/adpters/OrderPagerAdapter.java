/*
 * Serves a fixed set of order list fragments to a ViewPager, one per title, with the page count
 * taken from the titles list.
 */
package com.cyneno.teach.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.cyneno.teach.fragment.OrderListFragment;

import java.util.ArrayList;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    ArrayList<OrderListFragment> fragmentslist;
    private ArrayList<String> titles;


    public OrderPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<OrderListFragment> fragmentslist) {
        super(fm);
        this.titles = titles;
        this.fragmentslist = fragmentslist;
    }

    @Override
    public int getCount() {
        // The count comes from titles, so fragmentslist must hold at least as many entries or
        // getItem throws for the last pages.
        return titles.size();
    }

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
