// Stand-in for CityPicker's adapter.OnPickListener (com.zaaach.citypicker.adapter): a city picked, or the locate entry tapped.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();
}
