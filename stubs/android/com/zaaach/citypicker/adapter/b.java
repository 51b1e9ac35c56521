// Stand-in for CityPicker's adapter.OnPickListener (com.zaaach.citypicker.adapter): a city picked, or the locate entry tapped.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.a_2;

public interface b {
    void onPick(int position, a_2 data);

    void onLocate();
}
