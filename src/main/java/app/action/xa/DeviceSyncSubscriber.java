/*
 * When subscribed, sends a four-integer command (7020, 1, 10000, 1) through a new
 * DeviceRequestHandler, using the activity's context and handing over the emitter. Nothing is
 * emitted here, so what the observable delivers comes entirely from the handler.
 */
package app.action.xa;

import app.device.rx.DeviceRequestHandler;
import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DeviceSyncSubscriber implements ObservableOnSubscribe<Integer> {

    public final DeviceManagerActivity activity;

    public DeviceSyncSubscriber(DeviceManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> subscriber) {
        DeviceRequestHandler sender = new DeviceRequestHandler();
        // 发送消息获取回响
        sender.sendFourIntCommand(
                DeviceManagerActivity.getContext(this.activity),
                subscriber,
                7020,
                1,
                10000,
                1);
    }
}
