package mivania.libdialog.dialog.wheelview.adapter;

import android.content.Context;

/**
 * The items of a WheelView; each shows as its toString(), a null item as an empty text.
 */
public class ArrayWheelAdapter<T> {
    public final Context context;
    public final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        T item = items[index];
        return item == null ? "" : item.toString();
    }
}
