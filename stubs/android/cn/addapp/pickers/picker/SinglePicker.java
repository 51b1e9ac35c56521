// Stand-in for android-pickers' SinglePicker (cn.addapp.pickers.picker): a dialog with a wheel over the items, OK reports the chosen one.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.Button;

import cn.addapp.pickers.common.LineConfig;
import cn.addapp.pickers.listeners.OnItemPickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SinglePicker<T> {

    protected final Activity activity;
    protected List<T> items;
    protected int selectedIndex;
    private OnItemPickListener<T> listener;
    private boolean canLoop = true, wheelMode = true;
    /**
     * In this stub these fields, and wheelMode, selectedTextColor, unSelectedTextColor and
     * lineConfig, are only stored and never read, whereas android-pickers applies them to its
     * header bar and wheel.
     */
    private int topBackgroundColor, topHeight, topLineColor, topLineHeight;
    private String title;
    private int titleTextColor, titleTextSize, itemWidth;
    private int cancelTextColor, cancelTextSize = 13, submitTextColor, submitTextSize = 13;
    private int selectedTextColor = 0xFF000000, unSelectedTextColor, backgroundColor = 0xFFFFFFFF;
    private LineConfig lineConfig;

    public SinglePicker(Activity activity, T[] items) {
        this.activity = activity;
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public void setCanLoop(boolean canLoop) { this.canLoop = canLoop; }

    public void setWheelModeEnable(boolean enable) { wheelMode = enable; }

    public void setTopLineColor(int color) { topLineColor = color; }

    public void setTopLineHeight(int height) { topLineHeight = height; }

    public void setTopBackgroundColor(int color) { topBackgroundColor = color; }

    public void setTopHeight(int height) { topHeight = height; }

    public void setCancelTextColor(int color) { cancelTextColor = color; }

    public void setSubmitTextColor(int color) { submitTextColor = color; }

    public void setTitleTextColor(int color) { titleTextColor = color; }

    public void setCancelTextSize(int size) { cancelTextSize = size; }

    public void setSubmitTextSize(int size) { submitTextSize = size; }

    public void setTitleTextSize(int size) { titleTextSize = size; }

    public void setBackgroundColor(int color) { backgroundColor = color; }

    public void setSelectedIndex(int index) { selectedIndex = index; }

    public void setItemWidth(int width) { itemWidth = width; }

    public void setUnSelectedTextColor(int color) { unSelectedTextColor = color; }

    public void setSelectedTextColor(int color) { selectedTextColor = color; }

    public void setTitleText(String title) { this.title = title; }

    public void setLineConfig(LineConfig config) { lineConfig = config; }

    public void setOnItemPickListener(OnItemPickListener<T> listener) { this.listener = listener; }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        // In this stub the picker is the platform NumberPicker inside an AlertDialog, not the
        // library's own wheel view.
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
