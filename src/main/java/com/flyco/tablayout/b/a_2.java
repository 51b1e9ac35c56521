package com.flyco.tablayout.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.h;

import java.util.ArrayList;

public class a_2 
{
    /**
     * Fragment Manager
     */
    private h a;
    /**
     * Fragments
     */
    private ArrayList<Fragment> c;
    /**
     * 容器布局Id
     */
    private int b;
    private int d;

    public a_2(h fragmentManager, int containerId, ArrayList<Fragment> fragments) {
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
			a.a().a(b, fragment).b(fragment).c();
		}
    	a(0);
    }

    /**
     * Fragment Switcher
     * @param position
     */
    public void a(int position) {
    	FragmentTransaction ft;
        // One transaction per fragment. The fragment at position goes through c and every other
        // through b. A position out of range sends every fragment through b.
        for (int i = 0; i < c.size(); i++) {
			 ft = a.a();
			 Fragment fragment = c.get(i);
			 if (i == position) 
				 ft.c(fragment);
			 else
				 ft.b(fragment);
			 ft.c();
		}
        d = position;
    }

}
