/*
 * Handles choices from a dialog on WorkOrderDetailActivity, keyed by button or item index.
 * Negative reopens the activity's more dialog unless the pending action is 1, and positive does
 * nothing. Any other index must carry a WorkOrderBean, which is passed to the activity's upload
 * call with the selected group index and the chosen index.
 */
package app.workorder.callback;

import android.content.Context;
import android.content.DialogInterface;

import app.service.support.ItemCallback2;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

public class WorkOrderDispatchListener implements ItemCallback2 {
    public final WorkOrderDetailActivity activity;

    public WorkOrderDispatchListener(WorkOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChosen(Context context, int which, Object value) {
        // The toast strings come from the application context, not from the context passed in.
        Context applicationContext = activity.getApplicationContext();
        switch (which) {
            case DialogInterface.BUTTON_NEGATIVE:
                if (WorkOrderDetailActivity.getPendingAction(activity) == 1) {
                    return;
                }
                WorkOrderDetailActivity.runShowMoreDialog(activity);
                break;

            case DialogInterface.BUTTON_POSITIVE:
                break;

            default:
                // A null value and a value of another type give the same empty-parameter toast and
                // stop before any upload.
                if (value == null) {
                    activity.showToast(applicationContext.getString(R.string.param_can_not_empty), "");
                    return;
                }
                if (!(value instanceof WorkOrderBean)) {
                    activity.showToast(applicationContext.getString(R.string.param_can_not_empty), "");
                    return;
                }
                WorkOrderBean tmp = (WorkOrderBean) value;
                WorkOrderDetailActivity.runUploadAvatar(activity, 1202, 104, "", String.valueOf(WorkOrderDetailActivity.getSelectedGroupIndex(activity)), which, tmp);
                break;
        }
    }
}
