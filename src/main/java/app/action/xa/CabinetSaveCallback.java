/*
 * Handles the integer reply to a cabinet-number save. Zero passes the cabinet bean and the entered
 * values to the activity's submit step. Any other code is turned into error text through
 * SystemTools, shown after the repeated-cabinet-ID prompt, and the dialog is dismissed.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

/**
 * CabinetSaveCallback        => 设备编号配置
 *
 */
public class CabinetSaveCallback extends BaseObserver<Integer> {
    public final CabinetConfigActivity activity;
    public final CabinetBean bean;
    public final String[] values;

    public CabinetSaveCallback(CabinetConfigActivity activity, CabinetBean bean, String[] values) {
        this.activity = activity;
        this.bean = bean;
        this.values = values;
    }

    @Override
    public void onResult(Integer integer) {
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        // On success this callback leaves the dialog as it is and only calls submit.
        if (integer == 0) {
            //正确返回
            CabinetConfigActivity.submitCabinet(activity,bean,values);
        } else {
            //查错
            String deviceError = SystemTools.getInstance(CabinetConfigActivity.getContext(activity)).getErrorMessage(CabinetConfigActivity.getContext(activity), integer);
            // The prompt and the looked-up error text are joined with nothing between them.
            CabinetConfigActivity.showMessage(activity,"",CabinetConfigActivity.getContext(activity).getString(R.string.cabinet_id_repeate_prompt) + deviceError);
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
        }
    }
}
