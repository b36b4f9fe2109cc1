package app.service.support;

import android.content.Context;

import app.config.UserInfo;

import io.reactivex.ObservableEmitter;

public interface ChannelConnector {
    void connectDevice(Context context, ObservableEmitter emitterDrainedData, int mode, String ipOrSerial, String charPs, int iPort, UserInfo ui, boolean b);
}
