/*
 * Observer for a module configuration query tied to one config row. A 0 result opens the subentry
 * popup with mode 3 when position is zero or more; otherwise it loads the config item with -1. Any
 * other code hides loading and shows an alert with the failure text and error message.
 */
package app.action.xa;

import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

/**
 * @desc 查询模块配置
 */
public class ModuleConfigCheckCallback extends BaseObserver<Integer> {

    public final ModuleConfigActivity activity;
    public final TextView label;
    public final ConfigItemBean configItem;
    /**
     * For example, -1 leads to loadConfigItem, while 0 or any positive row opens the popup.
     */
    public final int position;

    /**
     * @param label      配置显示控件
     * @param configItem 配置项数据
     * @param pos        小于0时不弹出子项设置
     */
    public ModuleConfigCheckCallback(ModuleConfigActivity activity,int pos,TextView label, ConfigItemBean configItem) {
        super();
        this.activity = activity;
        this.label = label;
        this.configItem = configItem;
        this.position = pos;
    }

    @Override
    public void onResult(Integer state) {
        // A finishing activity gets neither popup nor alert; only loading is hidden.
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }
        if (state == 0) {// 0 is ok
            // 查询成功 弹出子项设置
            if (position >= 0) {
                ModuleConfigActivity.showSubentryPopup(activity,3,label, configItem);
            } else {
                ModuleConfigActivity.loadConfigItem(activity,-1,label, configItem);
            }
        } else {
            ModuleConfigActivity.hideLoading(activity);
            // show alert
            String title = "";
            String message = ModuleConfigActivity.getContext(activity).getString(R.string.fail_description)
                    + SystemTools.getInstance(ModuleConfigActivity.getContext(activity)).getErrorMessage(ModuleConfigActivity.getContext(activity), state);
            ModuleConfigActivity.showAlert(activity,title, message);
        }
    }
}
