/*
 * Reports a tap on a work order's status to the WorkOrderAdapter's listener, first copying the
 * adapter's current order status and type into the bean, so the listener receives the bean already
 * updated.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class WorkOrderStatusClickListener implements View.OnClickListener {
    public final WorkOrderAdapter adapter;
    public final WorkOrderBean order;
    public final int position;
    public final WorkOrderAdapter.WorkOrderViewHolder holder;

    public WorkOrderStatusClickListener(WorkOrderAdapter workOrderAdapter, WorkOrderBean order, int position, WorkOrderAdapter.WorkOrderViewHolder holder) {
        adapter=workOrderAdapter;
        this.order = order;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            order.orderStatus = adapter.getOrderStatus();
            order.type = adapter.getType();
            // The position is passed both as the action code and as the position argument.
            adapter.listener.onItemAction(position, holder.rowView, position, order);
        }
    }
}
