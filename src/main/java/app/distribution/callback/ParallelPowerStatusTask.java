/*
 * Builds a type 3 request for the station and device currently selected on the parallel power
 * screen and sends it as request 1233 through RequestSender on the given emitter. All values are
 * read when the stream is subscribed. There is no catch here, so an exception is not turned into a
 * result bean and propagates out of subscribe.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the type 3 request for the selected device of the parallel power screen.
 */
public class ParallelPowerStatusTask implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final Context context;
    public final MDParallePowerActivity activity;

    public ParallelPowerStatusTask(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        // request param
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // Without a device, devId is "-1" and addr is -1. A device whose serial number is null or
        // empty sends devId "" instead, so "-1" only marks the missing-device case.
        String tsfId = MDParallePowerActivity.getDevice(activity) == null
                ? "-1" : MDParallePowerActivity.getDevice(activity).getElectricSerialNum();
        tsfId = TextUtils.isEmpty(tsfId) ? "" : tsfId;
        int address = MDParallePowerActivity.getDevice(activity) == null
                ? -1 : MDParallePowerActivity.getDevice(activity).getElectricAddress();
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("stationId", stationId);
        paramsMap.put("devId", tsfId);
        paramsMap.put("addr", address);
        // Both type and userData are 3, and the last send argument is 0, where the curve task
        // passes the CombId.
        paramsMap.put("type", 3);
        paramsMap.put("userData", 3);
        Gson serializer = new Gson();
        String json = serializer.toJson(paramsMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        RequestSender sender = new RequestSender();
        sender.send(context, emitter, 1233, 1, json, 0);
    }
}
