/*
 * Starts a device connection for the register screen, using code 4001. It passes the mode, user
 * info and flag given at construction, and pushes the outcome through the Rx emitter.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import app.config.ServerConfig;
import app.config.UserInfo;
import app.device.rx.DeviceConnectHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RegisterCheckTask implements ObservableOnSubscribe<Integer> {

    public final RegisterActivity activity;
    public final int mode;
    public final UserInfo userInfo;
    public final boolean flag;

    public RegisterCheckTask(RegisterActivity activity, int mode, UserInfo userInfo, boolean flag){
        this.activity = activity;
        this.mode = mode;
        this.userInfo = userInfo;
        this.flag = flag;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        // The server IP and port are read from the ServerConfig singleton when the stream is
        // subscribed, not when the task is built, so a config change made in between is picked up.
        new DeviceConnectHandler().connectDevice(RegisterActivity.getAppContext(activity), emitter, 4001, ServerConfig.getInstance().getServerIp(), ServerConfig.getInstance().getServerPort(), mode,
                userInfo, flag);
    }
}
