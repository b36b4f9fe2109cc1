/*
 * Observer that receives the result of a device model fetch and fills the device bean from the
 * first record the parser now holds. On success it copies that record's model, device type and
 * description. It then either adds the device through the activity, when addAfterLoad is set, or
 * refreshes the list. An empty record list, or a null record or bean, shows a read-failure alert;
 * a nonzero code shows the failure text with its error message.
 */
package app.action.xa;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import java.util.List;

import app.base.observer.BaseObserver;
import app.data.parse.ManufacturerParser;
import app.util.SystemTools;

/**
 * @desc 获取设备型号列表后，取第一项的型号、设备类型和描述
 */
public class DeviceModelResultCallback extends BaseObserver<Integer> {

    public final DeviceManagerActivity activity;
    public final DeviceConfigureBean bean;
    /**
     * Chooses between adding the device after the load and only refreshing the list; it is read
     * only on the success path.
     */
    public final boolean addAfterLoad;

    public DeviceModelResultCallback(DeviceManagerActivity activity, DeviceConfigureBean bean, boolean addAfterLoad) {
        super();
        this.activity = activity;
        this.bean = bean;
        this.addAfterLoad = addAfterLoad;
    }

    @Override
    public void onResult(Integer state) {
        if (activity.isFinishing()) {
            DeviceManagerActivity.hideLoading(activity);
            return;
        }
        if (state == 0) {
            List<ManufacturerBean> list = ManufacturerParser.getInstance().getManufacturerRecords();
            // An empty or null list also clears the bean's model and device type, then hides
            // loading and returns before the final hide.
            if (list == null || list.size() <= 0) {
                // 获取列表失败
                String title = "";
                String message = DeviceManagerActivity.getContext(activity).getString(R.string.read_data_fail);
                DeviceManagerActivity.showAlert(activity, title, message);
                bean.setModel("");
                bean.setDeviceType(0);
                DeviceManagerActivity.hideLoading(activity);
                return;
            }
            // Only index 0 supplies the model, type and description. With two returned models the
            // second is not copied, though the whole list is still passed to addDeviceTo.
            ManufacturerBean manufacturer = list.get(0);
            if (manufacturer != null && bean != null) {
                // <editor-fold desc="显示设备类型">
                String deviceModel = manufacturer.getModle();
                int deviceType = manufacturer.getDeviceType();
                String description = manufacturer.getDescription();
                bean.setModel(deviceModel);
                bean.setDeviceType(deviceType);
                bean.setDescription(description);
                // <editor-fold>
                if (addAfterLoad) {
                    DeviceManagerActivity.addDeviceTo(activity,bean, list);
                } else {
                    // 刷新列表
                    activity.refreshList();
                    DeviceManagerActivity.hideLoading(activity);
                }
            } else {
                String title = "";
                String message = DeviceManagerActivity.getContext(activity).getString(R.string.read_data_fail);
                DeviceManagerActivity.showAlert(activity, title, message);
                DeviceManagerActivity.hideLoading(activity);
            }
        } else {
            // 获取列表失败
            String title = "";
            // A nonzero code joins the fixed failure text with the message SystemTools looks up
            // for that code.
            String message = DeviceManagerActivity.getContext(activity).getString(R.string.fail_description) +
                    SystemTools.getInstance(DeviceManagerActivity.getContext(activity)).getErrorMessage(DeviceManagerActivity.getContext(activity), state);
            DeviceManagerActivity.showAlert(activity, title, message);
        }
        // Every path that does not return early reaches this, so loading is hidden even after the
        // device is added.
        DeviceManagerActivity.hideLoading(activity);
    }
}
