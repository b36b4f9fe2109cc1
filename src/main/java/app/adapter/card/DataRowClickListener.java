/*
 * Forwards a click on a data row to the callback of a DataRowAdapter2. It passes action code -100,
 * the holder's actionView, the row position and its DataRowBean. Nothing happens when getCallback
 * returns null.
 */
package app.adapter.card;

import android.view.View;

import com.nortavo.eva.entity.DataRowBean;

public class DataRowClickListener implements View.OnClickListener {
    public final DataRowAdapter2 adapter;
    public final DataRowAdapter2.DataRowViewHolder holder;
    public final int position;
    public final DataRowBean row;

    public DataRowClickListener(DataRowAdapter2 adapter, DataRowAdapter2.DataRowViewHolder holder, int position, DataRowBean row) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (DataRowAdapter2.getCallback(adapter) != null) {
            DataRowAdapter2.getCallback(adapter).onItemAction(-100, holder.actionView, position, row);
        }
    }
}
