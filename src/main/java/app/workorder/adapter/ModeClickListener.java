/*
 * Forwards a mode choice to the adapter's item listener. It passes mode both as the action code
 * and as the position argument, together with the holder's action view and the bean. Clicks are
 * ignored unless the adapter's order status is 2.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class ModeClickListener implements View.OnClickListener{

    public final WorkOrderAdapter3 adapter;
    public final int mode;
    public final WorkOrderAdapter3.OrderViewHolder holder;
    public final WorkOrderBean bean;

    public ModeClickListener(WorkOrderAdapter3 adapter,  int mode, WorkOrderAdapter3.OrderViewHolder holder, WorkOrderBean bean){
        this.adapter = adapter;
        this.mode = mode;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if(WorkOrderAdapter3.getOrderStatus(adapter) != 2){

            return;
        }

        if(WorkOrderAdapter3.getListener(adapter) != null){
            WorkOrderAdapter3.getListener(adapter).onItemAction(mode,
                    holder.actionView,
                    mode,
                    bean);
        }
    }
}
