/*
 * Runs device connection, login and config-write requests, each reporting through an RxJava
 * ObservableEmitter. Connecting runs on the calling thread and emits 0 or -1100 directly. Login
 * and config writes instead hand the emitter to a reply callback, LoginCallback or
 * ConnectCallback, which emits and completes later. Bad arguments are answered with a code right
 * away wherever an emitter exists.
 */
package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.ObservableEmitter;

import app.command.CommandSender;
import app.config.UserInfo;
import app.service.support.ChannelConnector;
import app.service.support.ConfigWriter;
import app.service.support.MediaCommandHandler;
import app.util.LogUtil;

/**
 * 注册连接设备、登录设备等请求
 */

public class DeviceConnectHandler implements ChannelConnector, MediaCommandHandler, ConfigWriter {

    @Override
    public void connectDevice(Context cxt, ObservableEmitter emitter, int deviceHandle,
                              String address, String devicePort, int loginHandle, UserInfo uInfo, boolean ignoreAutoRegister) {
        // If any precondition fails, the method returns without emitting anything, so the
        // subscriber sees neither a value nor completion.
        if (cxt == null || emitter == null || deviceHandle == 0 || TextUtils.isEmpty(address) || TextUtils.isEmpty(devicePort)) {
            return;
        }

        // devicePort must hold a decimal integer; a non-numeric port makes Integer.parseInt throw
        // NumberFormatException here.
        boolean conn = CommandSender.getInstance().connect(address,Integer.parseInt(devicePort));
        LogUtil.logInfo(LogUtil.callerTag(), "--注册连接测试--conn-->conn=" + conn);

        if (conn) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "--注册连接测试--conn-->result=" + -1100);
            emitter.onNext(-1100);
            emitter.onComplete();
        }
    }

    @Override
    public void sendMediaCommand(Context cxt, ObservableEmitter emitter,
                                 int deviceHandle, int moduleId, UserInfo uInfo, String addArg) {
        if (cxt == null || emitter == null) {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
            return;
        }

        // A missing addArg yields -15, unlike the -1100 used for a missing context.
        if (TextUtils.isEmpty(addArg)) {
            if (emitter != null) {
                emitter.onNext(-15);
                emitter.onComplete();
            }
            return;
        }

        // The login result is emitted later by LoginCallback as a LoginBean, not as an int code.
        CommandSender.getInstance().login(cxt, deviceHandle, moduleId, uInfo,
                addArg, new LoginCallback(this, cxt, emitter));
    }

    @Override
    public void writeConfig(Context cxt, ObservableEmitter emitter,
                            int loginId, int msgType, String op, String uuid, String devCode, int lineLen, String lineNo, String fromStationId, String toStationId, String fromStationName, String toStationName) {
        // All six checks must pass. devCode and the line and station fields are passed on
        // unchecked, and ConnectCallback turns the reply's mt into the emitted value.
        if (cxt != null && emitter != null && loginId != 0 && msgType != 0 && !TextUtils.isEmpty(op) && !TextUtils.isEmpty(uuid)) {
            CommandSender.getInstance().sendMultiPart(cxt, loginId, msgType, op, uuid, devCode, lineLen, lineNo,
                    fromStationId, toStationId, fromStationName, toStationName,
                    new ConnectCallback(this, emitter));
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
}
