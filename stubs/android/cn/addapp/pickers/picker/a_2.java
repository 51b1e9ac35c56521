// Stand-in for android-pickers' NumberPicker (cn.addapp.pickers.picker): a SinglePicker over a range of numbers.
package cn.addapp.pickers.picker;

import android.app.Activity;

public class a_2 extends b<Number> {

    /** OnNumberPickListener */
    public static abstract class a_3 implements cn.addapp.pickers.b.a_2<Number> {
        public abstract void onNumberPicked(int index, Number item);

        @Override
        public final void onItemPicked(int index, Number item) {
            onNumberPicked(index, item);
        }
    }

    public a_2(Activity activity) {
        super(activity, new Number[0]);
    }

    /** setRange */
    public void a(int start, int end, int step) {
        items.clear();
        for (int i = start; i <= end; i += step) items.add(i);
    }

    /** setSelectedItem */
    public void l(int item) {
        int index = items.indexOf(item);
        if (index >= 0) selectedIndex = index;
    }
}
