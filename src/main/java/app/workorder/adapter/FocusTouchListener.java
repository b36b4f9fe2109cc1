package app.workorder.adapter;

import app.chart.WorkOrderListAdapter2;
import android.view.MotionEvent;
import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

/**
 * On any touch, gives the item's result edit focus and reports action -97.
 */
public class FocusTouchListener implements View.OnTouchListener{
    public final WorkOrderListAdapter2 adapter;
    public final WorkOrderListAdapter2.WorkOrderItemHolder holder;
    public final int position;//列表位置
    public final WorkOrderBean bean;

    public FocusTouchListener(WorkOrderListAdapter2 adapter, WorkOrderListAdapter2.WorkOrderItemHolder holder,
                              int position, WorkOrderBean bean)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Runs on every touch event, not just the first, and before the listener check.
        requestFocus(holder);
        if(WorkOrderListAdapter2.getListener(adapter) != null){
            WorkOrderListAdapter2.getListener(adapter).onItemAction(-97,
                    WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder),
                    position, bean);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /**
     * Focus is requested before the edit is enabled and made focusable.
     */
    public void requestFocus(WorkOrderListAdapter2.WorkOrderItemHolder holder){
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).requestFocus();
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).setEnabled(true);
        WorkOrderListAdapter2.WorkOrderItemHolder.getResultEdit(holder).setFocusable(true);
    }
}
