/*
 * Reacts to the action buttons on the dispatch screen by the status code it is given. Code 101
 * dispatches the whole work order, 102 dispatches the order's selected child and 103 reloads the
 * detail. Each code first requires obj to be a non-null WorkOrderBean and otherwise shows the
 * order-info-failed toast. Any other code does nothing.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import app.service.support.ItemCallback2;

/**
 * 工单派发中按钮监听器
 */
public class DispatchWorkOrderActionListener implements ItemCallback2 {

    public final DispatchWorkOrderActivity activity;

    public DispatchWorkOrderActionListener(DispatchWorkOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(Context context, int btnStatus, Object obj) {
        // Toast texts are resolved from the activity's application context, not from the context
        // argument.
        Context applicationContext = activity.getApplicationContext();
        switch (btnStatus) {
            case 101:
                if (obj == null) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                if (!(obj instanceof WorkOrderBean)) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                WorkOrderBean mOrder = (WorkOrderBean) obj;
                DispatchWorkOrderActivity.dispatchWorkOrder(activity, mOrder);
                break;
            case 102:
                if (obj == null) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                if (!(obj instanceof WorkOrderBean)) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                mOrder = (WorkOrderBean) obj;
                // mSelectedChildBean is passed on without a null check, so handling a null child
                // is up to dispatchChild.
                ChildBean mChild = mOrder.mSelectedChildBean;
                DispatchWorkOrderActivity.dispatchChild(activity, mChild);
                break;
            case 103://重新加载
                if (obj == null) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                if (!(obj instanceof WorkOrderBean)) {
                    activity.showToast(applicationContext.getString(R.string.orderno_get_orderinfo_failed), "");
                    return;
                }
                mOrder = (WorkOrderBean) obj;
                mChild = mOrder.mSelectedChildBean;
                // Only the type check on obj matters here, because the reload reads its data from
                // the activity itself.
                DispatchWorkOrderActivity.reloadDetail(activity);
                break;
        }
    }
}
