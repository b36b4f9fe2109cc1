package app.adapter;

import android.view.View;

/**
 * Generic item callback with the row view; implementers decide what i and type mean.
 */
public interface ItemActionListener {
    <T> void onItemAction(int i, View itemView, int type, T item);
    default <T> void onAlertItemClick(int i, View itemView, int type, T item) { onItemAction(i, itemView, type, item); }
    default <T> void onValueChanged(int i, View itemView, int type, T item) { onItemAction(i, itemView, type, item); }

    /**
     * A row that hands in its adapter where the type goes: the position stands for the type, as
     * MessageClickListener sends it.
     */
    default <T> void onItemAction(int i, View itemView, Object adapter, T item) {
        onItemAction(i, itemView, i, item);
    }
    default <T> void requestCurveData(int i, View itemView, Object adapter, T item) { onItemAction(i, itemView, adapter, item); }
    default <T> void onTimeRangeChanged(int i, View itemView, Object adapter, T item) { onItemAction(i, itemView, adapter, item); }
}
