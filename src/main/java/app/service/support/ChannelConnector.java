/*
 * Connects a device by address and port string through an RxJava emitter, given a login handle,
 * UserInfo and an ignoreAutoRegister flag.
 */
package app.service.support;

import android.content.Context;

import app.config.UserInfo;

import io.reactivex.ObservableEmitter;

public interface ChannelConnector {
    void connectDevice(Context context, ObservableEmitter emitter, int deviceHandle, String address, String devicePort, int loginHandle, UserInfo uInfo, boolean ignoreAutoRegister);
}
