/*
 * Forwards a click on an electric cell to the owning ElectricAdapter's ItemActionListener, which
 * is fetched when the click happens. It passes the position captured at bind time as both the
 * first and third arguments, along with the row view and the bound item. With no listener set, the
 * click does nothing.
 */
package app.adapter.layout;

import android.view.View;

import com.nortavo.eva.entity.ElectricBean;

public class ElectricClickListener implements View.OnClickListener {

    public final ElectricAdapter adapter;
    public final ElectricAdapter.ElectricViewHolder holder;
    public final int position;
    public final ElectricBean item;


    public ElectricClickListener(ElectricAdapter adapter, int position, ElectricAdapter.ElectricViewHolder holder, ElectricBean item) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        if (null != ElectricAdapter.getListener(adapter)) {

            ElectricAdapter.getListener(adapter).onItemAction(position, holder.itemView, position, item);
        }
    }
}
