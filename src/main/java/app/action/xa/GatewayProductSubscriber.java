/*
 * On subscription, sends command 1072 through a new DeviceRequestHandler with the gateway bean's
 * product ID. It passes the emitter so the handler can report the integer result. The activity
 * only supplies the context.
 */
package app.action.xa;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import app.device.rx.DeviceRequestHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * GatewayProductSubscriber  => 网关生产设置业务数据提交
 *
 */
public class GatewayProductSubscriber implements ObservableOnSubscribe<Integer>{
    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public GatewayProductSubscriber(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        DeviceRequestHandler handler = new DeviceRequestHandler();
        // A new handler is made for each subscription, so nothing is shared between requests.
        handler.sendNamedCommand(GatewayManagerActivity.getContext(activity), emitter, 1072,
                bean.getDeviceProductID(), 0);
    }
}
