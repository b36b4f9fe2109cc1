/*
 * Click handler that forwards a view click to the work order detail activity's action handler. It
 * passes the activity, context, order type and work order fixed at construction. The clicked view
 * itself is not used.
 */
package app.workorder.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class WorkOrderDetailClickListener implements View.OnClickListener {
    public final WorkOrderDetailActivity activity;
    public final Context context;
    public final int orderType;
    public final WorkOrderBean workOrder;

    public WorkOrderDetailClickListener(WorkOrderDetailActivity activity, Context context, int orderType, WorkOrderBean workOrder) {
        this.activity = activity;
        this.context = context;
        this.orderType = orderType;
        this.workOrder = workOrder;
    }

    @Override
    public void onClick(View view) {
        WorkOrderDetailActivity.runHandleAction(activity, context, orderType, workOrder);
    }
}
