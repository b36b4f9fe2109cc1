/*
 * Forwards a tap on a cell to the ItemActionListener returned by GridItemAdapter.getListener,
 * passing the position twice, the holder's itemView and the item captured at bind time; with no
 * listener the tap is ignored.
 */
package app.adapter.layout;

import android.view.View;

import com.nortavo.eva.entity.ips.GridItemBean;

/**
 * 自定义静态 OnClickListener
 */
public class GridItemClickListener implements View.OnClickListener {

    public final GridItemAdapter.GridViewHolder holder;
    public final int position;
    public final GridItemBean item;
    public final GridItemAdapter adapter;

    public GridItemClickListener(GridItemAdapter adapter, int position, GridItemAdapter.GridViewHolder holder, GridItemBean item) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (GridItemAdapter.getListener(adapter) != null) {
            GridItemAdapter.getListener(adapter) .onItemAction(position, this.holder.itemView, position, item);
        }
    }
}
