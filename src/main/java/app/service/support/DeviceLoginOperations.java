package app.service.support;

import android.content.Context;

import com.company.NetSDK.NET_DEVICEINFO;

import io.reactivex.ObservableEmitter;

public interface DeviceLoginOperations {
    long loginDevice(Context context, ObservableEmitter emitterDrainedData, String deviceAddOrSerialNo, int iPort, String userName, String passWord, int offset, Object jsonObject, NET_DEVICEINFO deviceInfo, Integer channelCount);
    void logoutDevice(Context context, ObservableEmitter emitterDrainedData, String ipOrSerial);
}
