/*
 * Observer that receives a downloaded module configuration and refreshes the screen. A result of 0
 * stores the bean on the activity, builds display items from it and the electric bean's protocol
 * type, and hands them to the adapter. A null bean, null items or a nonzero result each show an
 * operation-failure alert. Loading is hidden on every path.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import java.util.List;

import app.base.observer.BaseObserver;
import app.chart.ConfigUtils;
import app.util.SystemTools;

/**
 * 查询子设备配置
 */
public class ModuleConfigDataCallback extends BaseObserver<ModuleConfigBean> {

    public final ModuleConfigActivity activity;

    public ModuleConfigDataCallback(ModuleConfigActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(ModuleConfigBean configBean) {
        if (activity.isFinishing()) {
            ModuleConfigActivity.hideLoading(activity);
            return;
        }
        // A null bean carries no result code, so it gets the generic failure text and returns
        // early.
        if (configBean == null) {
            String title = "";
            String message = ModuleConfigActivity.getContext(activity).getString(R.string.toast_operation_show_fail);
            ModuleConfigActivity.showAlert(activity,title, message);
            ModuleConfigActivity.hideLoading(activity);
            return;
        }
        int result = configBean.getResult();
        if (result == 0) {
            // 下载成功
            ModuleConfigActivity.setModuleConfig(activity,configBean);
            // 设置电能表下载参数
            List<ConfigItemBean> dataItems = ConfigUtils.buildModuleConfigItems(ModuleConfigActivity.getContext(activity),
                    ModuleConfigActivity.getElectricBean(activity) == null ? 0 : ModuleConfigActivity.getElectricBean(activity).getElectricProtocolType(),
                    ModuleConfigActivity.getModuleConfig(activity));
            // Items are built from the config read back from the activity, with protocol type 0
            // when no electric bean is set. A missing adapter drops the items without an alert.
            if (dataItems != null) {
                // 下载成功刷新数据
                if (ModuleConfigActivity.getAdapter(activity) != null) {
                    ModuleConfigActivity.getAdapter(activity).setData(dataItems);
                }
            } else {
                String title = "";
                String message = ModuleConfigActivity.getContext(activity).getString(R.string.toast_operation_show_fail);
                ModuleConfigActivity.showAlert(activity,title, message);
            }
        } else {
            // alert tips
            String message = SystemTools.getInstance(ModuleConfigActivity.getContext(activity))
                    .getErrorMessage(ModuleConfigActivity.getContext(activity), result);
            String title = "";
            // The looked-up message is appended after the fixed failure text, giving for example
            // the failure text followed by the description SystemTools returns for result.
            message = ModuleConfigActivity.getContext(activity).getString(R.string.toast_operation_show_fail) + message;
            ModuleConfigActivity.showAlert(activity,title, message);
        }
        ModuleConfigActivity.hideLoading(activity);
    }
}
