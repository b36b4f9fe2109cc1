/*
 * Handles clicks on a row's result edit field. Each click focuses, enables and makes focusable the
 * holder's result edit view. If the adapter has an item listener, it then reports action code -97
 * with that view, the row position and the bean. The focus steps run even when no listener is set.
 */
package app.workorder.adapter;

import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class FocusClickListener implements View.OnClickListener {
    public final WorkOrderAdapter3 adapter;
    public final WorkOrderAdapter3.OrderViewHolder holder;
    public final int position;//列表位置
    public final WorkOrderBean bean;

    public FocusClickListener(WorkOrderAdapter3 adapter, WorkOrderAdapter3.OrderViewHolder holder,
                              int position, WorkOrderBean bean)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        requestFocus(holder);
        if(WorkOrderAdapter3.getListener(adapter) != null){
            WorkOrderAdapter3.getListener(adapter).onItemAction(-97,
                    WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder),
                    position, bean);
        }
    }

    /**
     * Works on the holder passed as an argument, which onClick supplies from the field.
     */
    public void requestFocus(WorkOrderAdapter3.OrderViewHolder holder){
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).requestFocus();
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).setEnabled(true);
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).setFocusable(true);
    }
}
