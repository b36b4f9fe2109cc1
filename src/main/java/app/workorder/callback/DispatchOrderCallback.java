/*
 * Handles the single result of a work-order dispatch request for DispatchWorkOrderActivity. Each
 * branch hides the loading indicator, and failures are shown as toasts. A result code of 0 means
 * success: the server's desc is shown, an optional registered listener is told about the order
 * with its approval status updated, and the screen finishes.
 */
package app.workorder.callback;

import android.content.Context;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

public class DispatchOrderCallback extends BaseObserver<ResultJsonBean> {

    public final DispatchWorkOrderActivity activity;

    public final Context context;

    public DispatchOrderCallback(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // If the screen is already closing, only the loader is hidden; no toast is shown and no
        // listener is called.
        if (this.activity.isFinishing()) {
            DispatchWorkOrderActivity.dismissLoading(this.activity);
            return;
        } else if (result == null) {
            this.activity.showToast(this.context.getString(R.string.nxin_common_request_err), "");
            DispatchWorkOrderActivity.dismissLoading(this.activity);
            return;
        } else if (result.result != 0) {
            DispatchWorkOrderActivity.dismissLoading(this.activity);
            this.activity.showToast(this.context.getString(R.string.nxin_wo_dispatch) + result.desc, "");
        } else {
            this.activity.showToast(result.desc, "");
            DispatchWorkOrderActivity.dismissLoading(this.activity);
            // The listener is optional; with none registered the screen still finishes.
            ItemEventListener listener = CallbackRegistry.getMeterBackupHandler();
            if (listener != null) {
                // orderStatus falls back to 0 when the activity holds no order; the listener then
                // gets event 1, that status, and the order, which has approveStatus set to 2 when
                // present.
                int orderStatus = DispatchWorkOrderActivity.getWorkOrder(this.activity) == null ? 0 : DispatchWorkOrderActivity.getWorkOrder(this.activity).orderStatus;
                if (DispatchWorkOrderActivity.getWorkOrder(this.activity) != null) {
                    DispatchWorkOrderActivity.getWorkOrder(this.activity).approveStatus = 2;
                }
                listener.onItemEvent(1, orderStatus, DispatchWorkOrderActivity.getWorkOrder(this.activity));
                this.activity.finish();
            } else {
                this.activity.finish();
            }
        }
        DispatchWorkOrderActivity.dismissLoading(this.activity);
    }
}
