/*
 * Builds the telecontrol dictionary request for the selected battery pack and passes it with the
 * emitter to RequestSender. Station id, device serial and address are read at subscribe time, the
 * same way as in BatteryPackDictionarySubscriber. Here, however, type and userData are 5 and the
 * command differs. There is no try/catch, so an exception thrown here leaves subscribe, and
 * Observable.create delivers it as onError.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 作用: 电池包信息tab 遥控信息请求
 */

public class BatteryPackModuleSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final MDDBatteryPackActivity activity;
    public final Context context;
    public BatteryPackModuleSubscriber(MDDBatteryPackActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> subscriber) {
        StationBean station = StationManager.getInstance().getStation();
        String stationId = station == null ? "" : station.getStationID();
        // A null or empty station id is sent as "".
        if (TextUtils.isEmpty(stationId)) {
            stationId = "";
        }

        // "-1" when no bean is selected, and "" when the bean's serial is empty.
        String deviceId = MDDBatteryPackActivity.getElectricBean(activity) == null ? "-1":MDDBatteryPackActivity.getElectricBean(activity).getElectricSerialNum();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "";
        }

        int addr = MDDBatteryPackActivity.getElectricBean(activity) == null ? -1 : MDDBatteryPackActivity.getElectricBean(activity).getElectricAddress();

        Map<String, Object> map = new HashMap();
        map.put("stationId", stationId);
        map.put("devId", deviceId);
        map.put("addr", addr);
        // 5 for both fields, where the dictionary request sends 0.
        map.put("type", 5);
        map.put("userData", 5);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(map);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        // The command and last argument differ from the dictionary request, which uses 1294 and 3;
        // this method emits nothing itself on success.
        new RequestSender().sendRequest(context, subscriber, 1233, 1, json, 0);
    }
}
