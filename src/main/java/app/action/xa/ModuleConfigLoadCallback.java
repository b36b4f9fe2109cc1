/*
 * Observer for a module configuration query made either for one row or for saving. A 0 result
 * opens the subentry popup with mode 1 when position is zero or more. It saves the activity's
 * current electric bean when position is negative. Any other code hides loading and shows an alert
 * with the failure text and error message.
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
public class ModuleConfigLoadCallback extends BaseObserver<Integer> {

    public final ModuleConfigActivity activity;
    public final TextView label;
    public final ConfigItemBean configItem;
    /**
     * For example, -1 leads to saveElectric, while 2 opens the popup for that row.
     */
    public final int position;

    /**
     * @param label      配置显示控件
     * @param configItem 配置项数据
     * @param pos        小于0时保存电能配置
     */
    public ModuleConfigLoadCallback(ModuleConfigActivity activity, int pos, TextView label, ConfigItemBean configItem) {
        super();
        this.activity = activity;
        this.label = label;
        this.configItem = configItem;
        this.position = pos;
    }

    @Override
    public void onResult(Integer state) {
        // A finishing activity gets nothing but the loading indicator hidden.
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }
        // Success leaves loading shown; only the failure branch hides it here.
        if (state == 0) {// 0 is ok
            // 查询成功 弹出子项设置
            if (position >= 0) {
                ModuleConfigActivity.showSubentryPopup(activity,1, label, configItem);
            } else {
                // 保存电能配置
               ModuleConfigActivity.saveElectric(activity,ModuleConfigActivity.getElectricBean(activity));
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
