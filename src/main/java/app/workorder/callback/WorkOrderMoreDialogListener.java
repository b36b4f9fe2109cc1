/*
 * Handles clicks in the more dialog of WorkOrderDetailActivity. Each of the four buttons picks one
 * of the four keys passed at construction and sets the activity's selected group index from
 * InspectStateUtils.parseResultCode on that key. It then refreshes the tip dialog with the key and
 * the new index, if the dialog exists. Revoke uses imageKey2, repair imageKey3, batch assign
 * imageKey1 and waiting off imageKey0.
 */
package app.workorder.callback;

import android.content.Context;
import android.view.View;

import app.chart.InspectStateUtils;
import com.nortavo.eva.R;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import mivania.libdialog.dialog.MoreDialog;

public class WorkOrderMoreDialogListener implements MoreDialog.MoreDialogListener {
    public final WorkOrderDetailActivity activity;
    public final Context context;
    public final String imageKey0;
    public final String imageKey1;
    public final String imageKey2;
    public final String imageKey3;

    public WorkOrderMoreDialogListener(WorkOrderDetailActivity activity, Context context,
                                       String imageKey0, String imageKey1, String imageKey2,
                                       String imageKey3) {
        this.activity = activity;
        this.context = context;
        this.imageKey0 = imageKey0;
        this.imageKey1 = imageKey1;
        this.imageKey2 = imageKey2;
        this.imageKey3 = imageKey3;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four handled buttons fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.action_revoke:
                // reset action
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, 2);
                // parseResultCode maps the key string to the code that becomes the selected group
                // index.
                int actionType = InspectStateUtils.parseResultCode(context, imageKey2);
                // groupIndex
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, actionType);
                // When the tip dialog does not exist yet, only the index changes.
                if(WorkOrderDetailActivity.getTipDialog(activity) != null) {
                    WorkOrderDetailActivity.getTipDialog(activity).refresh(imageKey2, WorkOrderDetailActivity.getSelectedGroupIndex(activity));
                }
                break;
            case R.id.action_repair:
                // reset action
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, 3);
                actionType = InspectStateUtils.parseResultCode(context, imageKey3);
                // groupIndex
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, actionType);
                if(WorkOrderDetailActivity.getTipDialog(activity) != null) {
                    WorkOrderDetailActivity.getTipDialog(activity).refresh(imageKey3, WorkOrderDetailActivity.getSelectedGroupIndex(activity));
                }
                break;
            case R.id.action_batch_assign:
                // reset action
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, 1);
                actionType = InspectStateUtils.parseResultCode(context, imageKey1);
                // groupIndex
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, actionType);
                if(WorkOrderDetailActivity.getTipDialog(activity) != null) {
                    WorkOrderDetailActivity.getTipDialog(activity).refresh(imageKey1, WorkOrderDetailActivity.getSelectedGroupIndex(activity));
                }
                break;
            case R.id.action_waiting_off:
                // reset action
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, 0);
                actionType = InspectStateUtils.parseResultCode(context, imageKey0);
                // groupIndex
                WorkOrderDetailActivity.setSelectedGroupIndex(activity, actionType);
                if(WorkOrderDetailActivity.getTipDialog(activity) != null) {
                    WorkOrderDetailActivity.getTipDialog(activity).refresh(imageKey0, WorkOrderDetailActivity.getSelectedGroupIndex(activity));
                }
                break;
        }
    }
}
