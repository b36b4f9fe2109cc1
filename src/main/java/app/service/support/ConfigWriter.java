package app.service.support;

import android.content.Context;

import io.reactivex.ObservableEmitter;

public interface ConfigWriter {
    void writeConfig(Context context, ObservableEmitter emitterBoolean, int write_no, int iIndex, String devLabel, String aliasAutoRename, String iStationID, int deviceType, String nh, String ipChannel, String payRequestNo, String strGateway, String s);
}
