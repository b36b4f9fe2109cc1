/*
 * Handles the Integer result of the module config request. Code 0 shows a success alert, passes
 * the electric bean to the cabinet listener with 1028 and 22, and closes the activity. Any other
 * code shows the fail text plus the message SystemTools maps from it. Loading is hidden on every
 * path.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.util.SystemTools;

public class ModuleConfigObserver extends BaseObserver<Integer> {

    public final ModuleConfigActivity activity;
    public final ElectricBean bean;

    public ModuleConfigObserver(ModuleConfigActivity activity, ElectricBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }

        String message;
        if (result == 0) {
            message = ModuleConfigActivity.getContext(activity).getString(R.string.toast_operation_show_success);
            // The alert is shown before finish so the success message is raised while the activity
            // is still open.
            ModuleConfigActivity.showAlert(activity, "", message);

            ItemEventListener listener = CallbackRegistry.getCabinetHandler();
            if (listener != null) {
                listener.onItemEvent(1028, 22, bean);
            }
            // Unlike the create-project observers, this finishes even when no cabinet listener is
            // registered.
            activity.finish();
        } else {
            String errorMsg = SystemTools.getInstance(ModuleConfigActivity.getContext(activity)).getErrorMessage(
                    ModuleConfigActivity.getContext(activity), result);
            message = ModuleConfigActivity.getContext(activity).getString(R.string.toast_operation_show_fail) + errorMsg;
            ModuleConfigActivity.showAlert(activity, "", message);
        }
        ModuleConfigActivity.hideLoading(activity);
    }
}
