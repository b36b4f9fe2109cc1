/*
 * Whole-row click handler for a work order. When WorkOrderAdapter4 has a listener, it stamps the
 * bean with that adapter's category and list type and forwards the click to
 * ItemActionListener.onItemAction.
 */
package app.workorder.adapter;

import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ItemClickListener implements View.OnClickListener {

    public final WorkOrderAdapter4 adapter;

    public final WorkOrderBean bean;
    public final int position;
    public final WorkOrderAdapter4.OrderViewHolder holder;

    public ItemClickListener(WorkOrderAdapter4 adapter, WorkOrderBean bean, int position, WorkOrderAdapter4.OrderViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (WorkOrderAdapter4.getListener(adapter) != null) {

            bean.orderStatus = WorkOrderAdapter4.getCategory(adapter);
            bean.type = WorkOrderAdapter4.getListType(adapter);

            // The sibling handlers send the fixed codes -1, -2 and -3 through this same method,
            // while this one passes the row position instead.
            ItemActionListener listener = WorkOrderAdapter4.getListener(adapter);
            // The position doubles as the action code
            listener.onItemAction(position, holder.itemView, position, bean);
        }
    }
}
