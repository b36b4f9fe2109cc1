/*
 * Builds the battery pack control request from the current station and the activity's device, and
 * sends it with RequestSender on the given emitter. Nothing is caught here, so an exception while
 * building the request leaves subscribe, and Observable.create delivers it downstream as an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据源
 */
public class BatteryPackRequestSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;

    public BatteryPackRequestSubscriber(MDDBatteryPackActivity activity,Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {

        //---拼接请求JSON_json串---//
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // Without a device the request carries devId "-1" and addr -1; with a device whose serial
        // is empty, devId becomes an empty string.
        String devId = MDDBatteryPackActivity.getDeviceBean(activity) == null
                ? "-1" : MDDBatteryPackActivity.getDeviceBean(activity).getElectricSerialNum();
        devId = TextUtils.isEmpty(devId) ? "" : devId;
        int devAddr = MDDBatteryPackActivity.getDeviceBean(activity) == null
                ? -1 : MDDBatteryPackActivity.getDeviceBean(activity).getElectricAddress();

        // Gson writes a HashMap in its iteration order, so the key order in the JSON is not fixed.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("stationId", stationId);
        objectMap.put("devId", devId);
        objectMap.put("addr", devAddr);
        // type and userData are both fixed at 3 for this request, whatever the device.
        objectMap.put("type", 3);
        objectMap.put("userData", 3);

        //---Json serializing---//
        String json = new Gson().toJson(objectMap);

        //---打印请求数据---//
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

        //发送请求
        RequestSender sender = new RequestSender();
        sender.send(context, emitter, 1233, 1, json, 0);
    }
}
