/*
 * Handles the Integer outcome of a module configuration update in SafetyActivity. A 0 means
 * success: the bean takes the new name from config and the pager is refreshed. Any other code is
 * turned into a readable message by SystemTools and shown in a scroll dialog. Both branches end by
 * dismissing the progress indicator.
 */
package app.safety.request;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.device.rx.DialogFactoryImpl;
import app.service.support.DialogFactory;
import app.util.SystemTools;

public class ModuleConfigCallback extends BaseObserver<Integer> {

    public final SafetyActivity activity;
    public final MainFragmentBean bean;
    public final ModuleConfigBean config;

    public ModuleConfigCallback(SafetyActivity activity, MainFragmentBean bean, ModuleConfigBean config) {
        this.activity = activity;
        this.bean = bean;
        this.config = config;
    }

    @Override
    public void onResult(Integer result) {
        // A finishing activity returns early without dismissing progress, unlike
        // ModuleNameCallback.
        if (activity.isFinishing()) {
            return;
        }
        // result is unboxed here, so it must not be null. A non-zero code, for instance the -1100
        // the error mappers return, leads to the error dialog.
        if (result == 0) {
            activity.showToast(SafetyActivity.getAppContext(activity).getString(R.string.string_module_rename_note), "");
            if (bean != null) {
                if (config != null) {
                    bean.setName(config.getName());
                }
                if (SafetyActivity.getPagerAdapter(activity) != null) {
                    SafetyActivity.getPagerAdapter(activity).notifyDataSetChanged();
                }
            }
        } else {
            String message = SystemTools.getInstance(SafetyActivity.getAppContext(activity)).getErrorMessage(SafetyActivity.getAppContext(activity), result);
            String title = SafetyActivity.getAppContext(activity).getString(R.string.string_module_rename_error);
            DialogFactory dialogFactory = new DialogFactoryImpl();
            dialogFactory.createScrollDialog(activity, true, false, true, false, title, SafetyActivity.getAppContext(activity).getString(R.string.console_comm_2),
                    "", message, false);
        }
        activity.dismissProgress();
    }
}
