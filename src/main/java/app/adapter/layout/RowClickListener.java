/*
 * Handles a tap on a table row when a listener is set. It marks every row whose number equals the
 * tapped row's number as selected, clears the rest and refreshes the adapter, then reports the
 * tapped row. An empty number never matches, so tapping such a row clears every selection.
 */
package app.adapter.layout;

import android.text.TextUtils;
import android.view.View;

import com.nortavo.eva.entity.RowBean;

/**
 * 自定义静态 OnClickListener
 */
public class RowClickListener implements View.OnClickListener {

    public final RowAdapter.RowViewHolder holder;
    public final int position;
    public final String number;
    public final RowBean row;
    public final RowAdapter adapter;

    public RowClickListener(RowAdapter adapter, String number, int position, RowAdapter.RowViewHolder holder, RowBean item) {
        this.adapter = adapter;
        this.number = number;
        this.position = position;
        this.holder = holder;
        this.row = item;
    }

    @Override
    public void onClick(View v) {
        if (RowAdapter.getListener(adapter)  != null) {
            if (RowAdapter.getRows(adapter)  != null && RowAdapter.getRows(adapter) .size() > 0) {
                for (int i = 0; i < RowAdapter.getRows(adapter) .size(); i++) {
                    RowBean rowBean = (RowBean) RowAdapter.getRows(adapter) .get(i);
                    String rowNumber = rowBean.getNumber();
                    if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(rowNumber) && number.equals(rowNumber)) {
                        rowBean.setSelected(true);
                    } else {
                        rowBean.setSelected(false);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs after the flags are updated, so the listener already sees the new selection.
            RowAdapter.getListener(adapter) .onItemAction(position, holder.rootView, position, row);
        }
    }
}
