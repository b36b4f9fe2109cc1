package app.workorder.adapter;

import app.chart.WorkOrderListAdapter2;
import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * Reports a mode choice for one item.
 */
public class ModeClickListener implements View.OnClickListener{

    public final WorkOrderListAdapter2 adapter;
    public final int mode;
    public final WorkOrderListAdapter2.WorkOrderItemHolder holder;
    public final WorkOrderBean bean;

    public ModeClickListener(WorkOrderListAdapter2 adapter,  int mode, WorkOrderListAdapter2.WorkOrderItemHolder holder, WorkOrderBean bean){
        this.adapter = adapter;
        this.mode = mode;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless the adapter's order status is 2.
        if(WorkOrderListAdapter2.getOrderStatus(adapter) != 2){

            return;
        }

        if(WorkOrderListAdapter2.getListener(adapter) != null){
            // mode is passed both as the action code and in the position argument.
            WorkOrderListAdapter2.getListener(adapter).onItemAction(mode,
                    holder.actionView,
                    mode,
                    bean);
        }
    }
}
