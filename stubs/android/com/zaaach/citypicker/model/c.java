// Stand-in for CityPicker's model.LocatedCity (com.zaaach.citypicker.model): the city the device is in.
package com.zaaach.citypicker.model;

public class c extends a_2 {

    public c(String name, String province, String code) {
        super(name, province, code);
    }
}
