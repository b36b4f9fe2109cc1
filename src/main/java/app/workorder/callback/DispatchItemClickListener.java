/*
 * Receives item actions from the dispatch work order list and forwards each valid one to the
 * dispatch activity's executor loader. The payload must be a WorkOrderBean and the view must be a
 * TextView. A null payload or a wrong type shows a read-failure toast instead. Action types 0, 1
 * and 2 run the same checks and pass their own code on unchanged, so the activity receives the
 * code together with the clicked text field.
 */
package app.workorder.callback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

/**
 * 派单页面列表项操作回调，处理点击和选择事件
 */
public class DispatchItemClickListener implements ItemActionListener {

    /** 持有 Activity 引用以操作 UI */
    private final DispatchWorkOrderActivity activity;

    public DispatchItemClickListener(DispatchWorkOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * 处理列表项操作回调，根据 actionType 分发到对应处理
     */
    @Override
    public <T> void onItemAction(int actionType, View mView, int position, T object) {
        // The application context is used only to resolve the toast string resource.
        Context context = activity.getApplicationContext();
        // A null payload is rejected before the switch, so no case has to handle null.
        if (object == null) {
            activity.showToast(context.getString(R.string.read_data_fail), "");
            return;
        }
        // Types outside 0–2 match no case and return silently, with no toast.
        switch (actionType) {
            case 0:
                if (!(object instanceof WorkOrderBean)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                if (!(mView instanceof TextView)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                TextView mCurrentView = (TextView) mView;
                WorkOrderBean item = (WorkOrderBean) object;
                // actionType is passed through unchanged (0 here), so loadExecutors gets the same
                // code the adapter sent plus the TextView that was tapped.
                DispatchWorkOrderActivity.loadExecutors(activity, actionType, mCurrentView);
                break;
            case 1:
                if (!(object instanceof WorkOrderBean)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                if (!(mView instanceof TextView)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                TextView mExecutorValue = (TextView) mView;
                item = (WorkOrderBean) object;
                // This case follows the same path as case 0 but passes code 1.
                DispatchWorkOrderActivity.loadExecutors(activity, actionType, mExecutorValue);
                break;
            case 2:
                if (!(object instanceof WorkOrderBean)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                if (!(mView instanceof TextView)) {
                    activity.showToast(context.getString(R.string.read_data_fail), "");
                    return;
                }
                TextView mApproverValue = (TextView) mView;
                item = (WorkOrderBean) object;
                // Case 2 also goes to loadExecutors rather than a separate approver loader; only
                // the passed code 2 distinguishes it.
                DispatchWorkOrderActivity.loadExecutors(activity, actionType, mApproverValue);
                break;
        }
    }
}
