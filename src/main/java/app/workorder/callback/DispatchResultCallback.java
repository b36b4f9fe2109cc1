/*
 * Handles the reply to a dispatch request on DispatchWorkOrderActivity. On result 0 it shows
 * data.desc, notifies the two backup handlers registered in CallbackRegistry with the work order
 * and its status, and finishes the activity; any other result only shows data.desc. The loading
 * indicator is dismissed on every path.
 */
package app.workorder.callback;

import android.content.Context;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

public class DispatchResultCallback extends BaseObserver<ResultJsonBean> {
    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public DispatchResultCallback(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean data) {
        // A finishing activity gets no toast or handler calls, only the loading indicator
        // dismissed.
        if (activity.isFinishing()) {
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }

        if (data.result != 0) {
            DispatchWorkOrderActivity.dismissLoading(activity);
            activity.showToast(data.desc, "");
        } else {
            activity.showToast(data.desc, "");
            DispatchWorkOrderActivity.dismissLoading(activity);
            ItemEventListener listener = CallbackRegistry.getLightBackupHandler();
            if (listener != null) {
                // The light handler gets event code 100 and the meter handler event code 1, each
                // with the order status, or 0 when the work order is null, plus the order itself.
                int index = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? 0 : DispatchWorkOrderActivity.getWorkOrder(activity).orderStatus);
                listener.onItemEvent(100, index, DispatchWorkOrderActivity.getWorkOrder(activity));
            }
            ItemEventListener eventListener = CallbackRegistry.getMeterBackupHandler();
            if (eventListener != null) {
                int status = 0;
                if (DispatchWorkOrderActivity.getWorkOrder(activity) != null) {
                    status = DispatchWorkOrderActivity.getWorkOrder(activity).orderStatus;
                }
                eventListener.onItemEvent(1, status, DispatchWorkOrderActivity.getWorkOrder(activity));
            }
            activity.finish();
        }
        // Reached after both the success and the failure branch, so dismissLoading runs twice
        // there; the early returns above skip this line.
        DispatchWorkOrderActivity.dismissLoading(activity);
    }
}
