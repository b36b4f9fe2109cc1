/*
 * Handles a click on one work-order row: when the list adapter has an item action listener, it
 * reports action 1 with the holder's getStartTimeText value, the row position and the row's bean.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class WorkOrderAction1Listener implements View.OnClickListener {
    final WorkOrderListAdapter adapter;
    final WorkOrderListAdapter.WorkOrderViewHolder holder;
    final int position;
    final WorkOrderBean bean;

     /**
      * Position and bean are fixed at construction and are not looked up again on click.
      */
     WorkOrderAction1Listener(WorkOrderListAdapter adapter,
                                     WorkOrderListAdapter.WorkOrderViewHolder holder,
                                     int position, WorkOrderBean bean) {
         this.adapter = adapter;
         this.holder = holder;
         this.position = position;
         this.bean = bean;
     }

    @Override
    public void onClick(View v) {
        // With no listener set on the adapter, the click does nothing.
        if(WorkOrderListAdapter.getListener(adapter) != null) {
            WorkOrderListAdapter.getListener(adapter).onItemAction(1,
                            WorkOrderListAdapter.WorkOrderViewHolder.getStartTimeText(holder), position,
                    this.bean);
        }
    }
}
