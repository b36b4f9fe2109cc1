/*
 * Handles touches on a row's result edit field. On each touch event it focuses, enables and makes
 * focusable the holder's result edit view. If the adapter has an item listener, it then reports
 * action code -97 with that view, the row position and the bean.
 */
package app.workorder.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.nortavo.eva.entity.pointtable.WorkOrderBean;

public class FocusTouchListener implements View.OnTouchListener{
    public final WorkOrderAdapter3 adapter;
    public final WorkOrderAdapter3.OrderViewHolder holder;
    public final int position;//列表位置
    public final WorkOrderBean bean;

    public FocusTouchListener(WorkOrderAdapter3 adapter, WorkOrderAdapter3.OrderViewHolder holder,
                              int position, WorkOrderBean bean)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        requestFocus(holder);
        if(WorkOrderAdapter3.getListener(adapter) != null){
            WorkOrderAdapter3.getListener(adapter).onItemAction(-97,
                    WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder),
                    position, bean);
        }
        // Returning false leaves the event unconsumed, so the view still handles it itself. The
        // listener sees every event of a gesture (down, moves, up), so one tap can report -97 more
        // than once.
        return false;
    }

    public void requestFocus(WorkOrderAdapter3.OrderViewHolder holder){
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).requestFocus();
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).setEnabled(true);
        WorkOrderAdapter3.OrderViewHolder.getResultEdit(holder).setFocusable(true);
    }
}
