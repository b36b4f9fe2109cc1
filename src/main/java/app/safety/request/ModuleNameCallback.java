/*
 * Handles the Integer outcome of renaming a module. On 0 it copies the new name into the parsed
 * module config and passes bean and config to updateModuleConfig, leaving the progress indicator
 * up for that follow-up step. Every other path shows a toast and dismisses progress.
 */
package app.safety.request;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.base.observer.BaseObserver;
import app.data.parse.ModuleConfigParser;
import app.util.SystemTools;

public class ModuleNameCallback extends BaseObserver<Integer> {

    public final SafetyActivity activity;
    public final String name;
    public final MainFragmentBean bean;

    public ModuleNameCallback(SafetyActivity activity, String name, MainFragmentBean bean) {
        this.activity = activity;
        this.name = name;
        this.bean = bean;
    }

    @Override
    public void onResult(Integer result) {
        if (activity.isFinishing()) {
            activity.dismissProgress();
            return;
        }
        if (result == 0) {
            // Without a parsed config there is nothing to pass on, so even a successful rename
            // ends with the rename-error toast here.
            ModuleConfigBean config = ModuleConfigParser.getInstance().getConfig();
            if (config != null) {
                config.setName(name);
                activity.updateModuleConfig(bean, config);
            } else {
                activity.showToast(SafetyActivity.getAppContext(activity).getString(R.string.string_module_rename_error), "");
                activity.dismissProgress();
            }
        } else {
            // The error text from SystemTools is appended directly to the rename-error string.
            String message = SystemTools.getInstance(SafetyActivity.getAppContext(activity)).getErrorMessage(SafetyActivity.getAppContext(activity), result);
            activity.showToast(SafetyActivity.getAppContext(activity).getString(R.string.string_module_rename_error) + message, "");
            activity.dismissProgress();
        }
    }
}
