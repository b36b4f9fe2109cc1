/*
 * Logs in to a device through INetSDK and builds the snapshot list from a local directory,
 * reporting both on an RxJava emitter. Login runs synchronously, and the login id is both emitted
 * and returned. The snapshot scan keeps only file names containing the remote JPG suffix. It sorts
 * them with SnapFileNameComparator and passes them to VideoMonitorListHolder before emitting 0.
 */
package app.device.rx;

import android.content.Context;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO;

import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.data.parse.VideoMonitorListHolder;
import device.config.CaptureConfig;
import app.service.support.DeviceLoginOperations;
import app.util.ValueFormatter;

/**
 * 设备登录接口请求
 */

public class SdkRequestHandler implements DeviceLoginOperations {
    
    @Override
    public long loginDevice(Context cxt, ObservableEmitter emitter, String host, int port, String user, String pwd, int outputType, Object outputExtra, NET_DEVICEINFO netDeviceInfo, Integer err) {
        long loginId = 0;
        // Without a context the SDK is not called, and 0 is emitted and returned instead.
        if (cxt != null && emitter != null) {
            loginId = INetSDK.LoginEx(host, port, user, pwd, outputType, null,
                    netDeviceInfo, err);
            
            emitter.onNext(loginId);
            emitter.onComplete();
        } else {
            if (emitter != null) {
                emitter.onNext(0);
                emitter.onComplete();
            }
        }
        
        return loginId;
    }

    @Override
    public void loadSnapshotList(Context cxt, ObservableEmitter emitter, String dir) {
        if (emitter != null && cxt != null && !TextUtils.isEmpty(dir)) {
            
            // A null or empty file array gives an empty list. That list is still handed to
            // buildMonitorList and answered with 0.
            File[] filesArray = ValueFormatter.getInstance(cxt).getFiles(dir);
            List<String> filesList = new ArrayList<>();
            if (filesArray != null && filesArray.length > 0) {
                for (File f : filesArray) {
                    String name = f.getName();
                    if (!TextUtils.isEmpty(name) && name.contains(CaptureConfig.remoteJpgSuffix)) {
                        filesList.add(name);
                    }
                }
            }
            
            //排序：按文件名中"_"前的数值从大到小
            if (filesList.size() > 0) {
                // The comparator parses the number before the first underscore. Each kept name
                // must therefore start with decimal digits followed by an underscore, or parsing
                // throws.
                Collections.sort(filesList, new SnapFileNameComparator(this));
            }
            
            VideoMonitorListHolder.getInstance().buildMonitorList(cxt, dir, filesList);
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            if (emitter != null) {
                emitter.onNext(-1100);
                emitter.onComplete();
            }
        }
    }
}
