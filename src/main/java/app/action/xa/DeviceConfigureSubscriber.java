/*
 * On subscription, fills the configure bean from the device manager's configure items and bumps a
 * shared counter. It then sends command 116 through DeviceRequestHandler with the device product
 * id, the counter and the configure string, and passes the emitter along. The counter and
 * configure string live in one-element arrays owned by the caller, so their values carry over
 * between subscriptions that share them.
 */
package app.action.xa;

import app.chart.ConfigUtils;
import app.device.rx.DeviceRequestHandler;
import app.util.LogUtil;
import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DeviceConfigureSubscriber implements ObservableOnSubscribe<Integer> {

    public final DeviceManagerActivity activity;
    public final DeviceConfigureBean configureBean;
    /**
     * counter[0] is incremented on every subscribe, whether or not filling succeeded, and the new
     * value is sent. For example, starting from 0 the first send carries 1 and the second carries
     * 2.
     */
    public final int[] counter;
    public final String[] configures;

    public DeviceConfigureSubscriber(DeviceManagerActivity activity, DeviceConfigureBean configureBean, int[] counter, String[] configures) {
        this.activity = activity;
        this.configureBean = configureBean;
        this.counter = counter;
        this.configures = configures;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> subscriber) {
        boolean success = ConfigUtils.fillConfigure(DeviceManagerActivity.getConfigureItems(this.activity), this.configureBean);
        this.counter[0]++;
        // If fillConfigure fails, configures[0] keeps its earlier value (null if never set), and
        // that older string is still logged and sent.
        if (success) {
            this.configures[0] = this.configureBean.getConfigure();
        }
        String configureInit = configureBean.getConfigureInit();
        LogUtil.logInfo(LogUtil.callerTag(), "--打包前-->configure="
                + configureInit);
        LogUtil.logInfo(LogUtil.callerTag(), "--打包后-->configure="
                + configures[0]);
        // 网络连接
        DeviceRequestHandler sender = new DeviceRequestHandler();
        // Without a device bean, the product id is sent as "-1".
        sender.sendStringCommand(DeviceManagerActivity.getContext(this.activity), subscriber,
                1028, 116,
                null == DeviceManagerActivity.getDeviceBean(this.activity) ? "-1" : DeviceManagerActivity.getDeviceBean(this.activity).getDeviceProductID(),
                counter[0], configures[0]);
    }
}
