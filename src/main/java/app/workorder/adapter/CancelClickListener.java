/*
 * Click handler that reports action code -3 for one work order row. It first overwrites the bean's
 * orderStatus and type with the category and list type taken from WorkOrderAdapter4, and does
 * nothing when that adapter has no listener.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class CancelClickListener implements View.OnClickListener {
    
    public final WorkOrderAdapter4 adapter;
    public final WorkOrderBean bean;
    public final WorkOrderAdapter4.OrderViewHolder holder;
    public final int position;

    public CancelClickListener(WorkOrderAdapter4 adapter, WorkOrderBean bean, WorkOrderAdapter4.OrderViewHolder holder, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (WorkOrderAdapter4.getListener(adapter) != null) {

            bean.orderStatus = WorkOrderAdapter4.getCategory(adapter);
            bean.type = WorkOrderAdapter4.getListType(adapter);


            // The same callback receives -1 and -2 from the accept and reject handlers, so the
            // code alone tells these clicks apart.
            WorkOrderAdapter4.getListener(adapter).onItemAction(-3,
                    holder.itemView, position, bean);
        }
    }
}
