/*
 * Serves a fixed set of order management list fragments to a ViewPager, pairing each page title
 * with the fragment at the same index.
 */
package com.cyneno.teach.adpters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.cyneno.teach.fragment.OrderManagerListFragment;

import java.util.ArrayList;

public class OrdermanagerPagerAdapter extends FragmentPagerAdapter {
    ArrayList<OrderManagerListFragment> fragmentslist;
    private ArrayList<String> titles;


    public OrdermanagerPagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<OrderManagerListFragment> fragmentslist) {
        super(fm);
        this.titles = titles;
        this.fragmentslist = fragmentslist;
    }

    @Override
    public int getCount() {
        // The page count follows the titles list, so the fragment list needs at least that many
        // entries or getItem throws IndexOutOfBoundsException.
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
