/*
 * Observable source that, on subscription, sends request code 7014 for the stored device id
 * through a new DeviceRequestHandler. It passes along the emitter so the handler can report the
 * outcome as Integer results.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import app.device.rx.DeviceRequestHandler;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 发送 7014 命令
 */
public class DeviceQueryOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final String deviceId;
    public final DeviceManagerActivity activity;

    public DeviceQueryOnSubscribe(DeviceManagerActivity activity, String entityId) {
        this.activity = activity;
        this.deviceId = entityId;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // A new handler is made per subscription, so each subscribe sends its own request.
        DeviceRequestHandler handler = new DeviceRequestHandler();
        handler.sendNamedRequest(DeviceManagerActivity.getContext(activity), emitter, 7014, deviceId, 1);
    }
}
