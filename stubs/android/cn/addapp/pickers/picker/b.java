// Stand-in for android-pickers' SinglePicker (cn.addapp.pickers.picker): a dialog with a wheel over the items, OK reports the chosen one.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

import cn.addapp.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class b<T> {

    protected final Activity activity;
    protected List<T> items;
    protected int selectedIndex;
    private cn.addapp.pickers.b.a_2<T> listener;
    private boolean canLoop = true, wheelMode = true;
    private int topBackgroundColor, topHeight, topLineColor, topLineHeight;
    private String title;
    private int titleTextColor, titleTextSize, itemWidth;
    private int cancelTextColor, cancelTextSize = 13, submitTextColor, submitTextSize = 13;
    private int selectedTextColor = 0xFF000000, unSelectedTextColor, backgroundColor = 0xFFFFFFFF;
    private LineConfig lineConfig;

    public b(Activity activity, T[] items) {
        this.activity = activity;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /** setCanLoop */
    public void a(boolean canLoop) { this.canLoop = canLoop; }

    /** setWheelModeEnable */
    public void b(boolean enable) { wheelMode = enable; }

    /** setTopLineColor */
    public void a(int color) { topLineColor = color; }

    /** setTopLineHeight */
    public void b(int height) { topLineHeight = height; }

    /** setTopBackgroundColor */
    public void c(int color) { topBackgroundColor = color; }

    /** setTopHeight */
    public void d(int height) { topHeight = height; }

    /** setCancelTextColor */
    public void e(int color) { cancelTextColor = color; }

    /** setSubmitTextColor */
    public void f(int color) { submitTextColor = color; }

    /** setTitleTextColor */
    public void g(int color) { titleTextColor = color; }

    /** setCancelTextSize */
    public void h(int size) { cancelTextSize = size; }

    /** setSubmitTextSize */
    public void i(int size) { submitTextSize = size; }

    /** setTitleTextSize */
    public void j(int size) { titleTextSize = size; }

    /** setBackgroundColor */
    public void k(int color) { backgroundColor = color; }

    /** setSelectedIndex */
    public void m(int index) { selectedIndex = index; }

    /** setItemWidth */
    public void n(int width) { itemWidth = width; }

    /** setUnSelectedTextColor */
    public void o(int color) { unSelectedTextColor = color; }

    /** setSelectedTextColor */
    public void p(int color) { selectedTextColor = color; }

    /** setTitleText */
    public void a(String title) { this.title = title; }

    /** setLineConfig */
    public void a(LineConfig config) { lineConfig = config; }

    /** setOnItemPickListener */
    public void a(cn.addapp.pickers.b.a_2<T> listener) { this.listener = listener; }

    /** show */
    public void c() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        final android.widget.NumberPicker wheel = new android.widget.NumberPicker(activity);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, labels.length - 1)));
        wheel.setWrapSelectorWheel(canLoop);
        wheel.setBackgroundColor(backgroundColor);
        wheel.setDescendantFocusability(android.widget.NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(wheel)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selectedIndex = wheel.getValue();
                        if (listener != null && selectedIndex < items.size()) {
                            listener.onItemPicked(selectedIndex, items.get(selectedIndex));
                        }
                    }
                })
                .create();
        dialog.show();
        style(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), cancelTextColor, cancelTextSize);
        style(dialog.getButton(AlertDialog.BUTTON_POSITIVE), submitTextColor, submitTextSize);
    }

    private static void style(Button button, int color, int size) {
        if (button == null) return;
        if (color != 0) button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
