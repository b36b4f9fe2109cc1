/*
 * Forwards a tap on the approve button to the adapter's action listener, passing action code -2,
 * the approve button, the row position from bind time and that row's work order.
 */
package app.workorder.adapter2;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * 审批按钮点击：以 -2 作为动作回调监听器
 */
public class ApproveClickListener implements View.OnClickListener {
    private final WorkOrderAdapter adapter;
    private final int position;
    private final WorkOrderAdapter.WorkOrderViewHolder holder;
    private final WorkOrderBean workOrder;

    public ApproveClickListener(WorkOrderAdapter adapter, WorkOrderAdapter.WorkOrderViewHolder holder, int position, WorkOrderBean workOrder) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.workOrder = workOrder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.getActionListener() != null) {
            // Row taps send their position as the code, and that position is never negative, so -2
            // keeps an approve tap apart from a row tap.
            adapter.getActionListener().onItemAction(
                    -2,
                    holder.getApproveButton(),
                    position,
                    workOrder);
        }
    }
}
