/*
 * Wraps a device connection as an RxJava source. Each subscription builds a fresh
 * DeviceConnectHandler and hands it the emitter, the context, the connect type, the account and
 * the silent flag, so the Integer values subscribers receive come from that handler.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.config.ServerConfig;
import app.config.UserInfo;
import app.device.rx.DeviceConnectHandler;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ConnectSubscriber implements ObservableOnSubscribe<Integer> {

    public final LoginActivity activity;
    public final Context context;
    public final int connectType;
    public final UserInfo account;
    public final boolean silent;

    public ConnectSubscriber(LoginActivity activity, Context context,
                             int connectType, UserInfo account, boolean silent){
        this.activity = activity;
        this.context = context;
        this.connectType = connectType;
        this.account = account;
        this.silent = silent;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // The server address and port are read from ServerConfig at subscribe time, not at
        // construction, so a config change made later applies to the next subscription.
        DeviceConnectHandler connectHandler = new DeviceConnectHandler();
        connectHandler.connectDevice(this.context, emitter,
                4001, ServerConfig.getInstance().getServerIp(),
                ServerConfig.getInstance().getServerPort(), connectType,
                this.account, this.silent);
    }
}
