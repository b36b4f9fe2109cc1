/*
 * Opens the device connection on subscription, forwarding the emitter, the request code, the
 * session and the TLS flag to DeviceConnectHandler under code 4001.
 */
package app.ui.callback;

import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.config.ServerConfig;
import app.config.UserInfo;
import app.device.rx.DeviceConnectHandler;

/**
 * 登录处理调用
 */
public class PasswordLoginSubscriber implements ObservableOnSubscribe<Integer>  {
    public final UserInfo session;
    public final PasswordActivity activity;
    public final int requestCode;
    public final boolean useTsl;
    public PasswordLoginSubscriber(PasswordActivity activity, int requestCode, UserInfo session, boolean useTsl) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.session = session;
        this.useTsl = useTsl;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        DeviceConnectHandler handler = new DeviceConnectHandler();
        // The server address and port are read from the ServerConfig singleton at subscribe time,
        // not at construction, so changes made before subscribing take effect.
        handler.connectDevice(PasswordActivity.getContext(activity),emitter,4001, ServerConfig.getInstance().getServerIp(), ServerConfig.getInstance().getServerPort(),requestCode,session,useTsl);
    }
}
