/*
 * Handles a tap on one grid cell by forwarding it to the adapter's ItemActionListener, which it
 * reads at click time through GridAdapter's static getters. For tab types 20 and 24 it reports the
 * adapter's whole list and fires only for positions past the count flag; for other types it
 * reports the tapped item.
 */
package app.adapter.layout;

import android.view.View;

import com.nortavo.eva.entity.ips.GridItemBean;

/**
 * 自定义静态 OnClickListener
 */
public class GridClickListener implements View.OnClickListener {

    public final GridAdapter.GridViewHolder holder;
    public final int position;
    public final GridItemBean item;
    public final int count;
    public final GridAdapter adapter;

    public GridClickListener(GridAdapter adapter, int position, int count, GridAdapter.GridViewHolder holder, GridItemBean item) {
        this.adapter = adapter;
        this.position = position;
        this.count = count;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        int type = GridAdapter.getTabType(adapter);

        // 类型20/24：仅位置超出计数标记时回调，并传回整个列表
        if (type == 20 || type == 24) {
            // Example: with count 2, positions 0 and 1 do nothing and position 2 onward fires;
            // with count 0, every position fires.
            if (position > count - 1) {
                if (GridAdapter.getListener(adapter)  != null) {
                    GridAdapter.getListener(adapter) .onItemAction(position, holder.rootView, position, GridAdapter.getItems(adapter));
                }
            }
        } else {
            if (GridAdapter.getListener(adapter)  != null) {
                GridAdapter.getListener(adapter) .onItemAction(position, holder.rootView, position, item);
            }
        }
    }
}
