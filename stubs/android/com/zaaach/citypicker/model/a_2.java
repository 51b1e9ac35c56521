// Stand-in for CityPicker's model.City (com.zaaach.citypicker.model): a city's name, province and code.
package com.zaaach.citypicker.model;

public class a_2 {

    private final String name;
    private final String province;
    private final String code;

    public a_2(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    /** getName */
    public String b() {
        return name;
    }

    /** getCode */
    public String d() {
        return code;
    }
}
