package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

public class a_2 
{
    /**
     * Fragment Manager
     */
    private FragmentManager a;
    /**
     * Fragments
     */
    private ArrayList<Fragment> c;
    /**
     * 容器布局Id
     */
    private int b;
    private int d;

    public a_2(FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.a = fragmentManager;
        this.b = containerId;
        this.c = fragments;
        
		a();
    }

    /**
     * Adds every fragment to the container in its own committed transaction, then switches to
     * position 0. An empty list commits nothing.
     */
    private void a() {
    	for (Fragment fragment : c) {
			a.beginTransaction().add(b, fragment).hide(fragment).commit();
		}
    	a(0);
    }

    /**
     * Fragment Switcher
     * @param position
     */
    public void a(int position) {
    	FragmentTransaction ft;
        // One transaction per fragment. The fragment at position goes through show and every other
        // through hide. A position out of range hides every fragment.
        for (int i = 0; i < c.size(); i++) {
			 ft = a.beginTransaction();
			 Fragment fragment = c.get(i);
			 if (i == position) 
				 ft.show(fragment);
			 else
				 ft.hide(fragment);
			 ft.commit();
		}
        d = position;
    }

}
