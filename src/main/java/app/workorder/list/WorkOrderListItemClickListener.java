/*
 * Opens the right screen when an action is taken on a work order list item. Null items and items
 * that are not work orders only show a no-data toast. For any action type other than -2, the item
 * is stamped with the fragment's order type and opened in a detail screen. Its detail type comes
 * from the order type, the list tab position and the item's sendOrder flag. Action type -2 opens
 * the dispatch screen, but only for order type 2.
 */
package app.workorder.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import app.adapter.ItemActionListener;

public class WorkOrderListItemClickListener implements ItemActionListener {
    public final WorkOrderListFragment fragment;

    public WorkOrderListItemClickListener(WorkOrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public <T> void onItemAction(int type, View v, int position, T item) {
        // Assumes the fragment is attached to an OMWorkOrderActivity; the same cast is used for
        // the toasts below.
        Context context = ((OMWorkOrderActivity) fragment.getActivity()).getApplicationContext();
        if (item == null) {
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.no_data), "");
        } else if (!(item instanceof WorkOrderBean)) {
            ((OMWorkOrderActivity) fragment.getActivity()).showToast(context.getString(R.string.no_data), "");
        } else {
            WorkOrderBean workOrderBean = (WorkOrderBean) item;
            Intent intent;
            if (type != -2) {
                String toastMessage = String.valueOf(workOrderBean.name + "\n" + workOrderBean.id);
                workOrderBean.type = WorkOrderListFragment.getOrderType(fragment);
                int sendOrder = workOrderBean.sendOrder;
                int detailType;
                // Order type 1: tab 0 gives 101 when sendOrder is 1 and 100 otherwise, tabs 1 to 3
                // give 102 to 104, and any other tab gives 100.
                if (WorkOrderListFragment.getOrderType(fragment) == 1) {
                    switch (WorkOrderListFragment.getPosition(fragment)) {
                        case 0:
                            detailType = sendOrder == 1 ? 101 : 100;
                            break;
                        case 1:
                            detailType = 102;
                            break;
                        case 2:
                            detailType = 103;
                            break;
                        case 3:
                            detailType = 104;
                            break;
                        default:
                            detailType = 100;
                    }

                    intent = new Intent();
                    // The order type is 1 in this branch, so the class resolves to
                    // WorkOrderDetailActivity.
                    intent.setClass(context, WorkOrderListFragment.getOrderType(fragment) == 1 ? WorkOrderDetailActivity.class : FaultWODetailActivity.class);
                    // NEW_TASK is needed because the intent is started from the application
                    // context rather than from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("WorkOrderBean", workOrderBean);
                    intent.putExtra("OrderType", detailType);
                    context.startActivity(intent);
                } else {
                    // Other order types default to 100. Order type 2 maps tabs 0 to 3 to 201 to
                    // 204, so tab 2 gives 203; any other tab keeps 100.
                    detailType = 100;
                    if (WorkOrderListFragment.getOrderType(fragment) == 2) {
                        switch (WorkOrderListFragment.getPosition(fragment)) {
                            case 0:
                                detailType = 201;
                                break;
                            case 1:
                                detailType = 202;
                                break;
                            case 2:
                                detailType = 203;
                                break;
                            case 3:
                                detailType = 204;
                                break;
                        }
                    }

                    intent = new Intent();
                    // The order type is not 1 here, so the class resolves to
                    // FaultWODetailActivity.
                    intent.setClass(context, WorkOrderListFragment.getOrderType(fragment) == 1 ? WorkOrderDetailActivity.class : FaultWODetailActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("WorkOrderBean", workOrderBean);
                    intent.putExtra("OrderType", detailType);
                    context.startActivity(intent);
                }
            } else if (WorkOrderListFragment.getOrderType(fragment) == 2) {
                // Reached only for action -2 with order type 2; action -2 with any other order
                // type opens nothing.
                workOrderBean.type = WorkOrderListFragment.getOrderType(fragment);
                intent = new Intent();
                intent.setClass(context, DispatchWorkOrderActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The dispatch screen gets the item with its status forced to 4, plus an OrderType
                // extra of 2.
                workOrderBean.orderStatus = 4;
                intent.putExtra("WorkOrderBean", workOrderBean);
                intent.putExtra("OrderType", 2);
                context.startActivity(intent);
            }
        }
    }
}
