/*
 * Handles the work-order count response on the activity. It does no work beyond dismissing loading
 * when the activity is finishing, and it toasts UC0000 for a null bean. For a nonzero result it
 * toasts the server description, and it then hands the bean to WorkOrderActivity.setupTabs. Each
 * path ends by dismissing the activity's loading indicator.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;

import app.base.observer.BaseObserver;

/**
 * 工单数量结果回调
 */

public class WorkOrderAmountObserver extends BaseObserver<WorkOrderAmountBean> {


    public final WorkOrderActivity activity;
    public final Context context;

    public WorkOrderAmountObserver(WorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(WorkOrderAmountBean bean) {
        // This check comes first, so a response that arrives after the user leaves never touches a
        // finishing screen.
        if (activity.isFinishing()) {
            WorkOrderActivity.dismissLoading(activity);
            return;
        }
        if (bean == null) {
            activity.showToast(context.getString(R.string.UC0000), "");
            WorkOrderActivity.dismissLoading(activity);
            return;
        }
        int result = bean.result;
        if (result != 0) {
            String desc = bean.desc;
            activity.showToast(desc, "");
            WorkOrderActivity.dismissLoading(activity);
        }
        WorkOrderActivity.setupTabs(activity, bean);
        WorkOrderActivity.dismissLoading(activity);
    }
}
