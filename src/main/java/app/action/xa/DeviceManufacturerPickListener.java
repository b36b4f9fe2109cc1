/*
 * Click handler for the popup list on a device row, covering two choices selected by mode. In mode
 * 1 a manufacturer was picked: its display name and id are stored on the bean and shown in the
 * row, then the models for that manufacturer are loaded. In mode 2 a model was picked: it is
 * rejected with an alert if the device list already contains it. Otherwise it is stored, its type
 * and description are looked up in the parser's records, and the list is refreshed. Other mode
 * values do nothing.
 */
package app.action.xa;

import android.text.TextUtils;
import android.widget.TextView;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import java.util.List;

import app.chart.ConfigUtils;
import app.data.parse.ManufacturerParser;
import mivania.libdialog.popupwindow.ListPopupWindow;
import mivania.libdialog.popupwindow.PopupBean;

/**
 * @desc 设备厂家、型号选择监听
 */
public class DeviceManufacturerPickListener implements ListPopupWindow.PopuWindowItemClickCallBack {

    public final DeviceManagerActivity activity;
    public final int mode;
    public final DeviceConfigureBean deviceBean;

    public DeviceManufacturerPickListener(DeviceManagerActivity activity, int mode, DeviceConfigureBean deviceBean) {
        this.activity = activity;
        this.mode = mode;
        this.deviceBean = deviceBean;
    }

    @Override
    public <T> void popuWindowItemCallBack(PopupBean item, TextView tv, int itemId, T extra) {
        String key = item.getuName();
        if (mode == 1){ // 厂家
            if (deviceBean != null) {
                // <editor-fold desc="选择包含括号">
                if (!TextUtils.isEmpty(key) && key.contains("(")) {
                    int mIndex = key.lastIndexOf("(");
                    if (mIndex > 0) {
                        key = key.substring(0, mIndex);
                    }
                    if (!TextUtils.isEmpty(key)) {
                        // 去除多余的空格
                        key = key.trim();
                    }
                }
                // </editor-fold>
                deviceBean.setManufacturerName(key);
                // The popup item's string id is stored as the manufacturer id, and the same id is
                // passed to the model load below even when deviceBean is null.
                deviceBean.setManufacturer(item.getStrId());

                if (tv != null) {
                    tv.setText(key);
                }
            }
            //选择了设备生产厂家，再选择设备型号
            DeviceManagerActivity.loadDeviceModels(activity, deviceBean, item.getStrId(), false);
        }else if (mode == 2){
            // 判断是否已存在
            if (ConfigUtils.containsModel(DeviceManagerActivity.getDeviceList(activity), key)){
                // The duplicate check runs before anything is changed. A rejected model therefore
                // leaves the bean, the label and the loading indicator untouched.
                String title = "";
                String message = DeviceManagerActivity.getContext(activity).getString(R.string.only_one_same_gateway_one_model) + "!";
                DeviceManagerActivity.showAlert(activity, title, message);
                return;
            }
            if (deviceBean != null) {
                deviceBean.setModel(key);
                // 刷新条目中设备型号
                if (tv != null) {
                    tv.setText(key);
                }
            }
            // 显示设备类型
            List<ManufacturerBean> list = ManufacturerParser.getInstance().getManufacturerRecords();
            // Every record is scanned. A record whose model equals the key copies its type and
            // description. A record with an empty model, or any record when the key is empty,
            // resets them to 0 and empty text. Later records overwrite earlier ones, so the last
            // such record decides the result, and records with other models change nothing.
            if (list != null && list.size() > 0){
                for (int i = 0, length = list.size(); i < length; i++){
                    ManufacturerBean bean = list.get(i);
                    if (bean != null){
                        String deviceModel = bean.getModle();
                        int deviceType = bean.getDeviceType();
                        String description = bean.getDescription();
                        if (!TextUtils.isEmpty(deviceModel) && !TextUtils.isEmpty(key)){
                            if (deviceModel.equals(key)){
                                if (deviceBean!=null){
                                    deviceBean.setDeviceType(deviceType);
                                    deviceBean.setDescription(description);
                                }
                            }
                        }else {
                            if (deviceBean!=null){
                                deviceBean.setDeviceType(0);
                                deviceBean.setDescription("");
                            }
                        }
                    }
                }
            }else {
                if (deviceBean!=null){
                    deviceBean.setDeviceType(0);
                    deviceBean.setDescription("");
                }
            }

            // 刷新列表
            activity.refreshList();
            // Refreshing and hiding the loading indicator happen only in mode 2; mode 1 hands over
            // to the model load instead.
            DeviceManagerActivity.hideLoading(activity);
        }
    }

}
