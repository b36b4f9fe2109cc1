/*
 * Forwards a click on a StatusGridAdapter row to that adapter's ItemActionListener, which is
 * looked up at click time through the static getListener. It passes the position captured at bind
 * time as both the first and third arguments, along with the row view and the bound GridItemBean.
 * It does nothing when no listener is set.
 */
package app.adapter.layout;

import android.view.View;

import com.nortavo.eva.entity.ips.GridItemBean;

public class GridItemClickListener2 implements View.OnClickListener {

    public final StatusGridAdapter adapter;
    public final StatusGridAdapter.StatusGridViewHolder holder;
    public final int position;
    public final GridItemBean item;

    public GridItemClickListener2(StatusGridAdapter adapter, int position, StatusGridAdapter.StatusGridViewHolder holder, GridItemBean item) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (null != StatusGridAdapter.getListener(adapter)) {

            StatusGridAdapter.getListener(adapter).onItemAction(position, holder.itemView, position, item);
        }
    }
}
