package app.workorder.list;

import android.content.Context;

import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

/**
 * 发送请求后的回调
 *
 */
public class WorkOrderAmountCallback extends BaseObserver<WorkOrderAmountBean> {

    /**
     * Activity
     */
    public final OMWorkOrderActivity activity;

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 工单列表Amount请求的回调函数
     *
     * @param activity Activity
     * @param context  上下文
     */
    public WorkOrderAmountCallback(OMWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderAmountBean entry) {
        // If the activity is finishing, only the dialog is closed and the tabs are left untouched.
        if (activity.isFinishing()) {
            activity.hideProgressDialog();
            return;
        }

        // A null entry shows a data error toast and skips the tab update.
        if (entry == null) {
            activity.showToast(context.getString(R.string.data_error), "");
            activity.hideProgressDialog();
            return;
        }

        if (entry.result != 0) {
            activity.showToast(context.getString(R.string.data_error), "");
            activity.hideProgressDialog();
        }

        // Tabs update for every non-null entry, including a non-zero result such as the error
        // fallback, after its error toast.
        activity.updateTabs(entry);
        activity.hideProgressDialog();
    }
}
