// Stand-in for android-pickers' NumberPicker (cn.addapp.pickers.picker): a SinglePicker over a range of numbers.
package cn.addapp.pickers.picker;

import android.app.Activity;

import cn.addapp.pickers.listeners.OnItemPickListener;

public class NumberPicker extends SinglePicker<Number> {

    public static abstract class OnNumberPickListener implements OnItemPickListener<Number> {
        public abstract void onNumberPicked(int index, Number item);

        @Override
        public final void onItemPicked(int index, Number item) {
            onNumberPicked(index, item);
        }
    }

    public NumberPicker(Activity activity) {
        super(activity, new Number[0]);
    }

    public void setRange(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += step) items.add(i);
    }

    public void setSelectedItem(int item) {
        int index = items.indexOf(item);
        if (index >= 0) selectedIndex = index;
    }
}
