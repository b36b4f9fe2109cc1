/*
 * Builds the tele-control query for the fragment's electric device, serializes it with Gson and
 * sends it through RequestSender, which delivers the ModuleTeleControlBean reply to the emitter.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TeleControlSource implements ObservableOnSubscribe<ModuleTeleControlBean> {

    public final TeleControlFragment fragment;
    public final Context context;

    public TeleControlSource(TeleControlFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        String stationId = station == null ? "" : station.getStationID();
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // With no electric bean, devId is "-1" and addr is -1, the same fallback as
        // DictionarySource.
        String serialNum = TeleControlFragment.getElectricBean(fragment) == null ? "-1" : TeleControlFragment.getElectricBean(fragment).getElectricSerialNum();
        String deviceId = TextUtils.isEmpty(serialNum) ? "" : serialNum;
        int addr = TeleControlFragment.getElectricBean(fragment) == null ? -1 : TeleControlFragment.getElectricBean(fragment).getElectricAddress();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("stationId", stationId);
        objectMap.put("devId", deviceId);
        objectMap.put("addr", addr);
        // Both type and userData are 5 here, whereas the other JSON sources send userData 0.
        objectMap.put("type", 5);
        objectMap.put("userData", 5);
        Gson serializer = new Gson();
        String json = serializer.toJson(objectMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        RequestSender sender = new RequestSender();
        // There is no try/catch, so an exception while building or sending escapes subscribe
        // instead of being emitted as a -1112 reply like in the other JSON sources.
        sender.sendJsonRequest(context, emitter, 1233, 1, json, 0);
    }
}
