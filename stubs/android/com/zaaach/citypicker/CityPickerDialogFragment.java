// Stand-in for CityPicker's CityPickerDialogFragment (com.zaaach.citypicker): the list dialog the picker shows.
package com.zaaach.citypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.zaaach.citypicker.model.City;

public class CityPickerDialogFragment extends DialogFragment {

    /**
     * Only these ten fixed cities are listed, in a plain AlertDialog. The library instead shows a
     * full-screen list of every city from its bundled database, with hot cities, search and an
     * index bar.
     */
    static final City[] CITIES = {
            new City("北京", "北京", "010"),
            new City("上海", "上海", "021"),
            new City("广州", "广东", "020"),
            new City("深圳", "广东", "0755"),
            new City("杭州", "浙江", "0571"),
            new City("南京", "江苏", "025"),
            new City("武汉", "湖北", "027"),
            new City("成都", "四川", "028"),
            new City("重庆", "重庆", "023"),
            new City("西安", "陕西", "029"),
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final CityPicker picker = CityPicker.getInstance();
        String[] items = new String[CITIES.length + 1];
        items[0] = picker.locatedCity == null ? "定位" : "定位：" + picker.locatedCity.getName();
        for (int i = 0; i < CITIES.length; i++) {
            items[i + 1] = CITIES[i].getName();
        }
        Dialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("选择城市")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (picker.listener == null) return;
                        if (which == 0) picker.listener.onLocate();
                        else picker.listener.onPick(which - 1, CITIES[which - 1]);
                    }
                })
                .create();
        if (picker.enableAnimation && picker.animationStyle != 0) {
            dialog.getWindow().setWindowAnimations(picker.animationStyle);
        }
        return dialog;
    }
}
