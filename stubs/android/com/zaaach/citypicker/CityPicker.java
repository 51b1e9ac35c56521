// Stand-in for CityPicker (com.zaaach.citypicker.CityPicker): a dialog over a small built-in list of cities and a locate entry.
package com.zaaach.citypicker;

import android.support.v4.app.FragmentManager;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.LocatedCity;

public class CityPicker {

    private static CityPicker instance;
    private FragmentManager fragmentManager;
    boolean enableAnimation;
    int animationStyle;
    LocatedCity locatedCity;
    OnPickListener listener;

    public static CityPicker getInstance() {
        if (instance == null) {
            instance = new CityPicker();
        }
        return instance;
    }

    public CityPicker setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        new CityPickerDialogFragment().show(fragmentManager, "CityPicker");
    }
}
