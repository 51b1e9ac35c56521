// Stand-in for CityPicker (com.zaaach.citypicker.CityPicker): a dialog over a small built-in list of cities and a locate entry.
package com.zaaach.citypicker;

import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.b;
import com.zaaach.citypicker.model.c;

public class a_2 {

    private static a_2 instance;
    private FragmentManager fragmentManager;
    boolean enableAnimation;
    int animationStyle;
    c locatedCity;
    b listener;

    /** getInstance */
    public static a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** setFragmentManager */
    public a_2 a(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    /** enableAnimation */
    public a_2 a(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    /** setAnimationStyle */
    public a_2 a(int style) {
        animationStyle = style;
        return this;
    }

    /** setLocatedCity */
    public a_2 a(c city) {
        locatedCity = city;
        return this;
    }

    /** setOnPickListener */
    public a_2 a(b listener) {
        this.listener = listener;
        return this;
    }

    /** show */
    public void b() {
        new CityPickerDialogFragment().show(fragmentManager, "CityPicker");
    }
}
