package com.flyco.tablayout.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class FragmentChangeManager 
{
    /**
     * Fragment Manager
     */
    private FragmentManager fragmentManager;
    /**
     * Fragments
     */
    private ArrayList<Fragment> fragments;
    /**
     * 容器布局Id
     */
    private int containerViewId;
    private int currentTab;

    public FragmentChangeManager(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerId;
        this.fragments = fragments;
        
		initFragments();
    }

    /**
     * Adds every fragment to the container in its own committed transaction, then switches to
     * position 0. An empty list commits nothing.
     */
    private void initFragments() {
    	for (Fragment fragment : fragments) {
			fragmentManager.beginTransaction().add(containerViewId, fragment).hide(fragment).commit();
		}
    	setFragments(0);
    }

    /**
     * Fragment Switcher
     * @param position
     */
    public void setFragments(int position) {
    	FragmentTransaction ft;
        // One transaction per fragment. The fragment at position goes through show and every other
        // through hide. A position out of range hides every fragment.
        for (int i = 0; i < fragments.size(); i++) {
			 ft = fragmentManager.beginTransaction();
			 Fragment fragment = fragments.get(i);
			 if (i == position) 
				 ft.show(fragment);
			 else
				 ft.hide(fragment);
			 ft.commit();
		}
        currentTab = position;
    }

}
