/*
 * Handles the server reply to a dispatch approval on the dispatch screen. A finishing activity
 * only dismisses the loading indicator, and a null reply shows the transfer-failed toast. Result 0
 * shows the server message and, if a handler is registered in CallbackRegistry, marks the current
 * work order's approveStatus as 2 and passes the order to that handler. The screen then closes.
 * Any other result shows the dispatch-error text followed by the server description.
 */
package app.workorder.callback;

import android.content.Context;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

/**
 * 派单审批回调
 */
public class DispatchApproveCallback extends BaseObserver<ResultJsonBean> {

    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public DispatchApproveCallback(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean jsonBean) {
        if (activity.isFinishing()) {
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        if (jsonBean == null) {
            activity.showToast(context.getString(R.string.net_transfer_failed), "");
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        switch (jsonBean.result) {
            case 0:
                activity.showToast(jsonBean.desc, "");
                DispatchWorkOrderActivity.dismissLoading(activity);
                //通知监听方工单状态变化
                ItemEventListener itemEventListener = CallbackRegistry.getMeterBackupHandler();
                if (itemEventListener != null) {
                    if (DispatchWorkOrderActivity.getWorkOrder(activity) != null) {
                        DispatchWorkOrderActivity.getWorkOrder(activity).approveStatus = 2;
                    }
                    // The handler receives the work order as it is after the status change, or
                    // null if the activity holds none.
                    itemEventListener.onItemEvent(2, 4,
                            DispatchWorkOrderActivity.getWorkOrder(activity));
                }
                activity.finish();
                break;
            default:
                DispatchWorkOrderActivity.dismissLoading(activity);
                activity.showToast(context.getString(R.string.dispatch_abnormal) +
                        jsonBean.desc, "");
                break;
        }
        // Reached after both result cases, so loading is dismissed however the switch ends.
        DispatchWorkOrderActivity.dismissLoading(activity);
    }
}
