// Stand-in for android-pickers' listeners.OnItemPickListener (cn.addapp.pickers.listeners): the item chosen in a picker.
package cn.addapp.pickers.b;

public interface a_2<T> {
    void onItemPicked(int index, T item);
}
