/*
 * Builds the energy storage query for the fragment's power time range and sends it with
 * RequestSender, which delivers the reply to the Observable's emitter. The Gson-serialized map
 * holds the station ID, the power time's start, end and type, and userData fixed at 0. It is sent
 * with the arguments 1242, 1 and 0.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class EnergyStorageTimeSubscriber implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public EnergyStorageTimeSubscriber(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        String stationID = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationID)) {
            // The UTF-8 round trip keeps the ID unchanged on Android, whose default charset is
            // UTF-8. An empty or null ID goes into the map as is.
            stationID = new String(stationID.getBytes("utf-8"));
        }
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("stationId", stationID);
        hashMap.put("startTime", EnergyAnalysisFragment.getPowerTime(fragment).timeStart);
        hashMap.put("endTime", EnergyAnalysisFragment.getPowerTime(fragment).timeEnd);
        hashMap.put("type", EnergyAnalysisFragment.getPowerTime(fragment).timeType);
        hashMap.put("userData", 0);
        Gson serializer = new Gson();
        String json = serializer.toJson(hashMap);
        // The full request JSON is logged before it is sent.
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->" + "string=" + json);

        RequestSender sender = new RequestSender();
        sender.sendRequest(context, emitter, 1242, 1, json, 0);
    }
}
