/*
 * After a manufacturer request, picks one manufacturer for a device configure row and passes it to
 * the device manager screen. On code 0 it reads the parsed list from ManufacturerParser, prefers
 * an entry with one of two specific ids and otherwise takes the first entry. It copies the chosen
 * id and name onto the configure bean and calls selectManufacturer. An empty list, or a null pick
 * or bean, shows the load-failure message instead, and a non-zero code shows the failure text plus
 * SystemTools' message. Loading is dismissed on every path.
 */
package app.action.xa;

import android.text.TextUtils;

import app.base.observer.BaseObserver;
import app.data.parse.ManufacturerParser;
import app.util.SystemTools;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ManufacturerBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import java.util.List;

public class ManufacturerSelectObserver extends BaseObserver<Integer>{

    public final DeviceManagerActivity activity;
    public final DeviceConfigureBean configureBean;

    public ManufacturerSelectObserver(DeviceManagerActivity activity, DeviceConfigureBean configureBean) {
        this.activity = activity;
        this.configureBean = configureBean;
    }

    @Override
    public void onResult(Integer result) {
        if(activity.isFinishing()){
            DeviceManagerActivity.dismissLoading(this.activity);
            return;
        }
        if (result == 0) {
            List<ManufacturerBean> manufacturers = ManufacturerParser
                    .getInstance().getManufacturers();
            // A null or empty list stops here with the load-failure message. The early return
            // keeps dismissLoading from running twice.
            if (manufacturers == null || manufacturers.size() <= 0) {
                DeviceManagerActivity.showMessage(
                        this.activity,
                        "",
                        DeviceManagerActivity.getContext(this.activity).getString(
                                R.string.station_manufacturer_load_fail));
                DeviceManagerActivity.dismissLoading(this.activity);
                return;
            }
            // 优先选用 id 为 ontech / Ontech 的厂商, 否则用第一个
            ManufacturerBean manufacturerBean = manufacturers.get(0);
            // The loop never breaks, so the last matching entry wins. For example, with [A, B, C]
            // where B and C both have a preferred id, C is chosen. Both comparisons use equals, so
            // only those two exact spellings match.
            int count = manufacturers.size();
            for (int idx = 0; idx < count; idx++) {
                ManufacturerBean candidate = manufacturers.get(idx);
                // Null entries are skipped, but the starting pick from get(0) can itself be null
                // when no entry matches.
                if (null != candidate) {
                    String id = candidate.getManufacturerId();
                    if (!TextUtils.isEmpty(id) && id.equals("ontech"))
                        manufacturerBean = candidate;
                    if (!TextUtils.isEmpty(id) && id.equals("Ontech"))
                        manufacturerBean = candidate;
                }
            }
            // The bean is checked only here, so a null configure bean is reported as a
            // manufacturer load failure.
            if (manufacturerBean == null || this.configureBean == null) {
                DeviceManagerActivity.showMessage(
                        this.activity,
                        "",
                        DeviceManagerActivity.getContext(this.activity).getString(
                                R.string.station_manufacturer_load_fail));
                DeviceManagerActivity.dismissLoading(this.activity);
                return;
            }
            // Id and name are written onto the bean before selectManufacturer runs, so the screen
            // receives a bean that already carries the choice.
            this.configureBean.setManufacturer(manufacturerBean
                    .getManufacturerId());
            this.configureBean.setManufacturerName(manufacturerBean
                    .getManufacturerName());

            String manuFactoryId = manufacturerBean.getManufacturerId();
            DeviceManagerActivity.selectManufacturer(this.activity, this.configureBean, manuFactoryId, true);
        } else {
            String message = DeviceManagerActivity.getContext(this.activity).getString(R.string.message_fail)
                    + SystemTools.getInstance(DeviceManagerActivity.getContext(this.activity)).getErrorMessage(DeviceManagerActivity.getContext(this.activity), result);
            DeviceManagerActivity.showMessage(this.activity, "", message);
        }
        // Loading is dismissed only after selectManufacturer has returned.
        DeviceManagerActivity.dismissLoading(this.activity);
    }
}
