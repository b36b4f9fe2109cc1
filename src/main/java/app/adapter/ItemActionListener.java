package app.adapter;

import android.view.View;

/**
 * Generic item callback with the row view; implementers decide what i and type mean.
 */
public interface ItemActionListener {
    <T> void onItemAction(int i, View itemView, int type, T item);
}
