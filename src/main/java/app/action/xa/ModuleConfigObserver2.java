/*
 * Handles the Integer result code of the module-config request. On 0 it shows a success alert,
 * copies the new name into the screen's electric bean, tells the cabinet handler with event
 * 1028/37 and closes the activity. On any other code it shows a failure alert with the code's
 * error text. The loading indicator is hidden on every path.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.util.SystemTools;

public class ModuleConfigObserver2
        extends BaseObserver<Integer> {

    public final ModuleConfigActivity activity;
    public final ModuleConfigBean     bean;

    public ModuleConfigObserver2(final ModuleConfigActivity activity,
                                 final ModuleConfigBean bean) {
        super();
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onResult(final Integer result) {
        // If the activity is closing, only the loading indicator is hidden; no alert is shown.
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }
        // result is unboxed here, so it must not be null.
        if (result == 0) {
            ModuleConfigActivity.showAlert(activity,
                    "",
                    ModuleConfigActivity.getContext(activity)
                                        .getString(R.string.config_customer_name_success));
            //更改子计量名称后，需要对本地关系数据也进行修改
            final ItemEventListener handler = CallbackRegistry.getCabinetHandler();
            // With no registered cabinet handler the local name is not updated and no event is
            // sent, but the activity still closes.
            if (handler != null) {
                if (ModuleConfigActivity.getElectricBean(activity) != null) {
                    // A null config bean keeps the existing sub-metering name.
                    ModuleConfigActivity.getElectricBean(activity).setUserSubMeteringName(bean == null ? ModuleConfigActivity.getElectricBean(
                            activity).getUserSubMeteringName() : bean
                                    .getName());
                }
                handler.onItemEvent(1028,
                        37,
                        ModuleConfigActivity.getElectricBean(activity));
            }
            // Called only on success, after the alert and the handler notice.
            activity.finish();
        } else {
            // The failure text is the localized failure prefix followed by the error message
            // SystemTools maps from the code.
            final String error = SystemTools.getInstance(ModuleConfigActivity.getContext(activity))
                                            .getErrorMessage(ModuleConfigActivity.getContext(
                                                    activity),
                                                    result);
            final String message =
                    ModuleConfigActivity.getContext(activity).getString(R.string.config_customer_name_failed) + error;
            ModuleConfigActivity.showAlert(activity,
                    "",
                    message);
        }
        // Reached after both the success and the failure branch.
        ModuleConfigActivity.hideLoading(activity);
    }
}
