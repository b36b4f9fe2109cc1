/*
 * Observer run after the manufacturer list has been fetched for one device row. A result of 0
 * reads the parsed records from the ManufacturerParser singleton and opens the manufacturer picker
 * for that row's label and bean. Any other code is shown as an alert made of the failure text and
 * its error message. The loading indicator is hidden on every path, including when the activity is
 * already finishing.
 */
package app.action.xa;

import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import java.util.List;

import app.base.observer.BaseObserver;
import app.data.parse.ManufacturerParser;
import app.util.SystemTools;

/**
 * @desc   加载列表成功后弹出选择
 */
public class DeviceLoadCallback extends BaseObserver<Integer> {

    public final DeviceManagerActivity activity;
    public final int position;
    public final DeviceConfigureBean deviceBean;
    public final TextView label;

    /**
     * @param pos 列表条目位置
     * @param tv 显示控件
     * @param bean  设备配置项
     */
    public DeviceLoadCallback(DeviceManagerActivity activity,int pos, TextView tv, DeviceConfigureBean bean) {
        super();
        this.activity = activity;
        this.position = pos;
        this.label = tv;
        this.deviceBean = bean;
    }

    @Override
    public void onResult(Integer state) {
        // A finishing screen gets no picker or alert; only the loading indicator is dismissed.
        if (activity.isFinishing()) {
            DeviceManagerActivity.hideLoading(activity);
            return;
        }
        if (state == 0) {
            // The state only signals success; the records themselves come from the shared parser
            // singleton, not from this result.
            List<ManufacturerBean> list = ManufacturerParser.getInstance().getManufacturerRecords();
            DeviceManagerActivity.showManufacturerPicker(activity,position,label, list, deviceBean);
        } else {
            // 获取列表失败
            String title = "";
            String message = DeviceManagerActivity.getContext(activity).getString(R.string.fail_description)
                    + SystemTools.getInstance(DeviceManagerActivity.getContext(activity)).getErrorMessage(DeviceManagerActivity.getContext(activity), state);
            DeviceManagerActivity.showAlert(activity, title, message);
        }
        DeviceManagerActivity.hideLoading(activity);
    }
}
