/*
 * Observable source that sends request code 7014 with the stored device id when subscribed. The
 * emitter goes to a fresh DeviceRequestHandler, which reports the request's outcome as Integer
 * values.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import app.device.rx.DeviceRequestHandler;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 发送 7014 命令
 */
public class DeviceRequestOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final DeviceManagerActivity activity;
    public final String deviceId;

    public DeviceRequestOnSubscribe(DeviceManagerActivity activity, String entityId) {
        this.activity = activity;
        this.deviceId = entityId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Each subscription builds its own handler, so resubscribing sends the request again.
        DeviceRequestHandler handler = new DeviceRequestHandler();
        handler.sendNamedRequest(DeviceManagerActivity.getContext(activity), emitter, 7014, deviceId, 1);
    }
}
