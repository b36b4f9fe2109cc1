/*
 * Sends the whole gateway bean, as DeviceRequestHandler.sendEncodedGateway encodes it, under codes
 * 0x404 and 64. The emitter is handed over for the result. No "-1" stands in for a null bean as in
 * GatewayCommandTask; the bean is passed as it is.
 */
package app.action.xa;

import app.device.rx.DeviceRequestHandler;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class GatewayUpdateTask implements ObservableOnSubscribe<Integer> {

    public final GatewayManagerActivity activity;
    public final GatewayBean bean;

    public GatewayUpdateTask(GatewayManagerActivity activity, GatewayBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        DeviceRequestHandler deviceRequestHandler = new DeviceRequestHandler();
        deviceRequestHandler.sendEncodedGateway(
                GatewayManagerActivity.getContext(activity),
                emitter,
                0x404,
                 64, bean);
    }
}
