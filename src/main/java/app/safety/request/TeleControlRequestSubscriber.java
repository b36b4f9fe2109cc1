/*
 * Builds a JSON request for the owner fragment's current device and hands it, together with the
 * subscriber's emitter, to RequestSender. The payload carries the current station id, the device
 * serial and address, and fixed type and userData values of 3.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TeleControlRequestSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final TeleControlFragment owner;
    public final Context context;

    public TeleControlRequestSubscriber(TeleControlFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationManager stationManager = StationManager.getInstance();
        StationBean curStation = stationManager.getStation();
        // A missing station, a null id and an empty id all become "", so the stationId key is
        // present with a string value.
        String curStationId = curStation == null ? "" : curStation.getStationID();
        if (TextUtils.isEmpty(curStationId)) {
            curStationId = "";
        }
        // With no device, the serial defaults to "-1" and the address to -1. A device whose serial
        // is null or empty sends "" instead.
        String devId = TeleControlFragment.getElectricBean(owner) == null ? "-1" : TeleControlFragment.getElectricBean(owner).getElectricSerialNum();
        if (TextUtils.isEmpty(devId)) {
            devId = "";
        }
        int devAddr = TeleControlFragment.getElectricBean(owner) == null ? -1 : TeleControlFragment.getElectricBean(owner).getElectricAddress();
        Map<String, Object> jsonData = new HashMap<>();
        jsonData.put("stationId", curStationId);
        jsonData.put("devId", devId);
        jsonData.put("addr", devAddr);
        jsonData.put("type", 3);
        jsonData.put("userData", 3);
        // Gson serializes the HashMap, so the order of keys in the JSON string is not fixed.
        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
        String json = jsonSerializer.toJson(jsonData);
        //打印下JSON数据到Log
        LogUtil.logInfo(
                LogUtil.callerTag(),
                "--打印JSON_json字符串-->string=" + json
        );
        RequestSender sender = new RequestSender();
        // This method never calls onNext or onComplete itself. The emitter is passed to
        // RequestSender with the values 1233, 1 and 0.
        sender.sendRequest(context, emitter, 1233, 1, json, 0);

    }
}
