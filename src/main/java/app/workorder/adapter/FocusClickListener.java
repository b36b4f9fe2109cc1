package app.workorder.adapter;

import app.chart.WorkOrderListAdapter2;
import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * Click counterpart of FocusTouchListener. It focuses the result edit, then reports action -97.
 */
public class FocusClickListener implements View.OnClickListener {
    public final WorkOrderListAdapter2 adapter;
    public final WorkOrderListAdapter2.WorkOrderItemHolder holder;
    public final int position;//列表位置
    public final WorkOrderBean bean;

    public FocusClickListener(WorkOrderListAdapter2 adapter, WorkOrderListAdapter2.WorkOrderItemHolder holder,
                              int position, WorkOrderBean bean)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Focus is moved even when no listener is set.
        requestFocus(holder);
        if(WorkOrderListAdapter2.getListener(adapter) != null){
            WorkOrderListAdapter2.getListener(adapter).onItemAction(-97,
                    WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder),
                    position, bean);
        }
    }

    public void requestFocus(WorkOrderListAdapter2.WorkOrderItemHolder holder){
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).requestFocus();
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).setEnabled(true);
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).setFocusable(true);
    }
}
