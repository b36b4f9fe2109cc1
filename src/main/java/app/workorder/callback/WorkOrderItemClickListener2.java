/*
 * Opens the screen for a tapped work order in WorkOrderListFragment. A null item or one that is
 * not a WorkOrderBean only produces the UA0112 toast. Action -2 on a list of order type 2 opens
 * DispatchWorkOrderActivity with the order marked as status 4. Any other action first stamps the
 * list's order type on the bean, then opens WorkOrderDetailActivity for type 1 and
 * FaultWODetailActivity for every other type.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.adapter.ItemActionListener;

public class WorkOrderItemClickListener2 implements ItemActionListener {

    public final WorkOrderListFragment fragment;

    public WorkOrderItemClickListener2(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void onItemAction(int action, View view, int position, T item) {
        // The host activity is cast to WorkOrderActivity, so the fragment must be attached to one
        // when an item is tapped.
        Context context = ((WorkOrderActivity) fragment.getActivity()).getApplicationContext();
        if (item == null) {
            ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.UA0112), "");
            return;
        }
        if (!(item instanceof WorkOrderBean)) {
            ((WorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.UA0112), "");
            return;
        }
        WorkOrderBean workOrderBean = (WorkOrderBean) item;
        // With action -2 and any order type other than 2, nothing is started.
        if (action == -2) {
            if (WorkOrderListFragment.getOrderType(fragment) == 2) {
                workOrderBean.type = WorkOrderListFragment.getOrderType(fragment);//工单类型
                Intent intent = new Intent();
                intent.setClass(context, DispatchWorkOrderActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The bean is changed in place before it goes into the intent, so the caller's
                // object also carries the type and status 4 afterwards.
                workOrderBean.orderStatus = 4;
                intent.putExtra("WorkOrderBean", workOrderBean);
                intent.putExtra("OrderType", 2);
                context.startActivity(intent);
            }
        } else {
            String
                    name =
                    String.valueOf(workOrderBean.name + "\n" + workOrderBean.id);
            workOrderBean.type = WorkOrderListFragment.getOrderType(fragment);//工单类型

            Intent intent = new Intent();
            // Example: orderType 1 opens WorkOrderDetailActivity, while 2 or 3 opens
            // FaultWODetailActivity.
            intent.setClass(context, WorkOrderListFragment.getOrderType(fragment) == 1 ? WorkOrderDetailActivity.class :
                    FaultWODetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("WorkOrderBean", workOrderBean);
            context.startActivity(intent);
        }
    }
}
