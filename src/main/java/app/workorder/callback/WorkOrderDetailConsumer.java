/*
 * Applies a loaded work order detail to the detail activity. It stops early, dismissing progress,
 * when the activity is finishing, the result is null or the result code is nonzero. Otherwise it
 * adjusts the order status and order type, binds the detail, stores the new work order and feeds
 * its groups to the adapter, then dismisses progress.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import app.base.observer.BaseObserver;

import java.util.List;

public class WorkOrderDetailConsumer extends BaseObserver<WorkOrderBean> {
    public final WorkOrderDetailActivity activity;
    public final Context context;

    public WorkOrderDetailConsumer(WorkOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderBean workOrderBean) {
        WorkOrderDetailActivity.ensureActivity(activity);
        if (activity.isFinishing()) {
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }
        if (workOrderBean == null) {
            activity.showToast(context.getString(R.string.toast_fault_data_empty), "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }

        int errorCode = workOrderBean.result;
        if (errorCode != 0) {
            WorkOrderDetailActivity.runDismissProgress(activity);
            String errorMessage = workOrderBean.desc;
            activity.showToast(context.getString(R.string.wo_error_info_2) + errorMessage, "");
            WorkOrderDetailActivity.runDismissProgress(activity);
            return;
        }

        // Order types below 100 keep the status of the order the activity already holds. That
        // status must be read here, before setWorkOrder replaces that order.
        if (WorkOrderDetailActivity.getOrderType(activity) < 100) {
            int orderStatus = WorkOrderDetailActivity.getWorkOrder(activity) == null ? 0 : WorkOrderDetailActivity.getWorkOrder(activity).orderStatus;
            workOrderBean.orderStatus = orderStatus;
        }

        String actSTime = workOrderBean.actSTime;
        // An empty start time and the all-zero time string both count as not started.
        boolean hasStartTime = !TextUtils.isEmpty(actSTime) && !actSTime.equals("0000-00-00 00:00:00");
        // Example: type 102 with a real start time becomes 1002, so the later 102 check only
        // applies to orders that have no start time.
        if (WorkOrderDetailActivity.getOrderType(activity) == 102 && hasStartTime) {
            WorkOrderDetailActivity.setOrderType(activity, 1002);
        }

        WorkOrderDetailActivity.runBindOrderDetails(activity, context, workOrderBean);
        WorkOrderDetailActivity.setWorkOrder(activity, workOrderBean);
        List<WorkOrderBean.GroupBean> groups = workOrderBean.gx;
        if (WorkOrderDetailActivity.getAdapter(activity) != null) {
            int fakeOrderStatus = workOrderBean.orderStatus;
            // Type 102 shows the groups with status 1, whatever the order's own status is.
            if (WorkOrderDetailActivity.getOrderType(activity) == 102) {
                fakeOrderStatus = 1;
            }

            WorkOrderDetailActivity.getAdapter(activity).setData(fakeOrderStatus, groups);
            WorkOrderDetailActivity.setGroupList(activity, groups);
            WorkOrderDetailActivity.getAdapter(activity).refresh();
        }

        WorkOrderDetailActivity.runDismissProgress(activity);
    }
}
