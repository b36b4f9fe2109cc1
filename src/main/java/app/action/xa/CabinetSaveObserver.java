/*
 * Handles the integer result of a cabinet save. Results 0 and -6 count as success: the observer
 * shows the success text, updates the activity's cabinet bean, notifies a listener taken from
 * CallbackRegistry and closes the screen. Any other code shows the failure text and leaves the
 * screen open. The dialog is dismissed on every path.
 */
package app.action.xa;

import app.adapter.ItemEventListener;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;
import app.base.observer.BaseObserver;

public class CabinetSaveObserver extends BaseObserver<Integer> {

    public final CabinetConfigActivity activity;
    public final CabinetBean cabinetBean;

    public CabinetSaveObserver(CabinetConfigActivity activity, CabinetBean cabinetBean) {
        this.activity = activity;
        this.cabinetBean = cabinetBean;
    }

    @Override
    public void onResult(Integer result) {
        // If the activity is already finishing, only the dialog is dismissed: no message is shown
        // and no listener is notified.
        if (activity.isFinishing()) {
            CabinetConfigActivity.dismissDialogAndRefresh(activity);
            return;
        }
        // 获取消息并处理
        switch (result) {
            case -6:
            case 0:
                CabinetConfigActivity.showMessage(activity, "",
                        CabinetConfigActivity.getContext(activity).getString(
                                R.string.message_success));
                CabinetConfigActivity.updateCabinetBean(activity, cabinetBean);
                // The cabinet backup slot is the default target. It may be null, so each
                // notification below checks for null first.
                ItemEventListener handler = CallbackRegistry.getCabinetBackupHandler();
                int cmdId;
                if (CabinetConfigActivity.getOperationType(activity) == 0) {
                    cmdId = 108;
                } else {
                    cmdId = 106;
                }
                // Operation type 0 always reports command 108 to the cabinet backup slot, and type
                // 1 chooses a slot below. Any other type notifies nobody, but the screen is still
                // dismissed and finished.
                int operationType = CabinetConfigActivity.getOperationType(activity);
                if (operationType == 0) {
                    if (null != handler) {
                        handler.onItemEvent(1028, 108, this.cabinetBean);
                    }
                } else if (operationType == 1) {
                    int pagerType = CabinetConfigActivity.getPagerType(activity);
                    int cabinetType = null == this.cabinetBean ? 0 : this.cabinetBean.getCabinetType();
                    // The cabinet backup slot keeps the event when the pager type is 0, the
                    // cabinet type is 0 (a null bean counts as 0), or the two types match. For
                    // example, pager 2 with cabinet 3 sends command 106 to the gateway slot
                    // instead.
                    if (CabinetConfigActivity.getPagerType(activity) == 0 || cabinetType == 0
                            || pagerType == cabinetType) {
                        if (null != handler) {
                            handler.onItemEvent(1028, cmdId, this.cabinetBean);
                        }
                    } else {
                        handler = CallbackRegistry.getGatewayHandler();
                        if (null != handler) {
                            handler.onItemEvent(1028, cmdId, this.cabinetBean);
                        }
                    }
                }
                CabinetConfigActivity.dismissDialogAndRefresh(activity);
                // The screen finishes only on success, after the dialog has been dismissed.
                activity.finish();
                break;
            default:
                // On failure the screen stays open, so the user can change the input and save
                // again.
                String message = CabinetConfigActivity.getContext(activity).getString(R.string.message_fail);
                CabinetConfigActivity.showMessage(activity, "", message);
                CabinetConfigActivity.dismissDialogAndRefresh(activity);
                break;
        }
    }
}
