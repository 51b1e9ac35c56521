// Stand-in for android-pickers' listeners.OnItemPickListener (cn.addapp.pickers.listeners): the item chosen in a picker.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {
    void onItemPicked(int index, T item);
}
