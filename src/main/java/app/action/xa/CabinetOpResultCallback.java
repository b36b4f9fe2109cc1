/*
 * Handles the result code of a cabinet operation. On 0 it shows a success message and passes codes
 * 0x404 and 107, with the activity's cabinet bean, to the backup handler in CallbackRegistry when
 * one is registered. It then finishes the activity. Any other code shows the operation-error text
 * followed by SystemTools' message for that code. The dialog is dismissed and the view refreshed
 * on every path.
 */
package app.action.xa;

import app.adapter.ItemEventListener;
import app.util.SystemTools;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

public class CabinetOpResultCallback extends BaseObserver<Integer> {

    public final CabinetConfigActivity activity;

    public CabinetOpResultCallback(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        if (result == 0) {
            String strSuccess = CabinetConfigActivity.getContext(activity).getString(R.string.operation_successed);
            CabinetConfigActivity.showMessage(activity, "", strSuccess);
            ItemEventListener cabinetHandler = CallbackRegistry.getCabinetBackupHandler();
            if (cabinetHandler != null) {
                // Passes the same request codes that CabinetDeleteTask sends.
                cabinetHandler.onItemEvent(0x404, 107, CabinetConfigActivity.getCabinetBean(activity));
            }
            // The finish call comes before dismissDialogAndRefresh, which still runs after it.
            activity.finish();
        } else {
            String strErrorCode = CabinetConfigActivity.getContext(activity).getString(R.string.operation_error)
                    + SystemTools.getInstance(CabinetConfigActivity.getContext(activity))
                    .getErrorMessage(CabinetConfigActivity.getContext(activity), result);
            CabinetConfigActivity.showMessage(activity, "", strErrorCode);
        }
        CabinetConfigActivity.dismissDialogAndRefresh(activity);
    }
}
