/*
 * Forwards a tap to the WorkOrderAdapter's listener with the fixed action code -2, the holder's
 * assign row view from the static getAssignRow helper, and the position and order bean captured at
 * construction; with no listener set, the tap does nothing.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class WorkOrderClickListener implements View.OnClickListener {
    public final WorkOrderAdapter adapter;
    public final WorkOrderAdapter.WorkOrderViewHolder holder;
    public final int position;
    public final WorkOrderBean order;

    public WorkOrderClickListener(WorkOrderAdapter workOrderAdapter, WorkOrderAdapter.WorkOrderViewHolder holder, int position, WorkOrderBean order) {
        adapter=workOrderAdapter;
        this.holder = holder;
        this.position = position;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemAction(-2, WorkOrderAdapter.WorkOrderViewHolder.getAssignRow(holder), position, order);
        }
    }
}
