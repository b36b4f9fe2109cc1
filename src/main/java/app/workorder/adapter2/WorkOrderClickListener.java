/*
 * Forwards a tap on a whole work order row to the adapter's action listener, after stamping the
 * order with the adapter's current display mode.
 */
package app.workorder.adapter2;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * 条目点击：记录显示模式后回调监听器
 */
public class WorkOrderClickListener implements View.OnClickListener {
    private final WorkOrderBean workOrder;
    private final WorkOrderAdapter adapter;
    private final int position;
    private final WorkOrderAdapter.WorkOrderViewHolder holder;

    public WorkOrderClickListener(WorkOrderAdapter adapter, WorkOrderBean workOrder, int position, WorkOrderAdapter.WorkOrderViewHolder holder) {
        this.adapter = adapter;
        this.workOrder = workOrder;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getActionListener() != null) {
            // The bean itself is changed, so later readers of it see the mode; the position from
            // bind time serves as both action code and position.
            workOrder.type = adapter.getDisplayMode();
            adapter.getActionListener().onItemAction(position, holder.itemView, position, workOrder);
        }
    }
}
