/*
 * Sends codes 0x404 and 21 through DeviceRequestHandler. The request carries the activity's
 * station ID and the gateway's device product ID, and "-1" takes the place of a missing station or
 * a missing gateway. The emitter is handed to the handler, so the handler produces the result.
 */
package app.action.xa;

import app.device.rx.DeviceRequestHandler;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GatewayCommandTask implements ObservableOnSubscribe<Integer> {

    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public GatewayCommandTask(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        DeviceRequestHandler deviceRequestHandler = new DeviceRequestHandler();
        deviceRequestHandler.sendTwoStringCommand(
                GatewayManagerActivity.getContext(activity),
                emitter,
                0x404,
                21,
                GatewayManagerActivity.getStationBean(activity) == null
                        ? "-1" : GatewayManagerActivity.getStationBean(activity).getStationID(),
                bean == null ? "-1" : bean.getDeviceProductID());
    }
}
