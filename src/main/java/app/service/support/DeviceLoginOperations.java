/*
 * Device login returning a long, given host, port, credentials, output settings and a
 * NET_DEVICEINFO, plus loading a snapshot list from a directory; both take an RxJava emitter.
 */
package app.service.support;

import android.content.Context;

import com.company.NetSDK.NET_DEVICEINFO;

import io.reactivex.ObservableEmitter;

public interface DeviceLoginOperations {
    long loginDevice(Context context, ObservableEmitter emitter, String host, int port, String user, String pwd, int outputType, Object outputExtra, NET_DEVICEINFO netDeviceInfo, Integer err);
    void loadSnapshotList(Context context, ObservableEmitter emitter, String dir);
}
