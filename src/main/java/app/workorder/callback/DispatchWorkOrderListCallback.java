/*
 * Handles the result of loading the dispatch order list. Result 0 gives the bean the orderStatus
 * of the activity's current work order, or 0 if there is none. It then asks the adapter, when
 * present, to show the held orderList with that status, and no toast is shown. A finishing
 * activity only dismisses loading, a null bean shows the transfer-failed toast, and any other
 * result shows the dispatch-error text with the description.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import app.base.observer.BaseObserver;

import java.util.List;

/**
 * 获取工单列表回调
 */
public class DispatchWorkOrderListCallback extends BaseObserver<WorkOrderBean> {

    public final DispatchWorkOrderActivity activity;
    public final Context context;
    /**
     * The list handed to the adapter on success. This callback never changes it.
     */
    public final List orderList;

    public DispatchWorkOrderListCallback(DispatchWorkOrderActivity activity, Context context, List orderList) {
        this.activity = activity;
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public void onResult(WorkOrderBean workOrderBean) {
        if (activity.isFinishing()) {
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        if (workOrderBean == null) {
            activity.showToast(context.getString(R.string.net_transfer_failed), "");
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        switch (workOrderBean.result) {
            case 0:
                workOrderBean.orderStatus = DispatchWorkOrderActivity.getWorkOrder(activity) == null ?
                        0 : DispatchWorkOrderActivity.getWorkOrder(activity).orderStatus;
                if (DispatchWorkOrderActivity.getAdapter(activity) != null) {
                    DispatchWorkOrderActivity.getAdapter(activity).updateOrders(workOrderBean.orderStatus, orderList);
                }
                break;
            default:
                DispatchWorkOrderActivity.dismissLoading(activity);
                activity.showToast(context.getString(R.string.dispatch_abnormal) +
                        workOrderBean.desc, "");
                break;
        }
        // Runs for both result cases, so the loading indicator is cleared after a successful
        // update too.
        DispatchWorkOrderActivity.dismissLoading(activity);
    }
}
