/*
 * Builds the energy storage query for the fragment's microgrid time range and sends it through
 * RequestSender, which feeds the reply into the Observable's emitter. The body is a
 * Gson-serialized map of the station ID, the start and end time, the time type and a userData
 * fixed at 0.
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

public class EnergyStorageQuerySubscriber implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public EnergyStorageQuerySubscriber(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        String stationID = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationID)) {
            // Encoding to UTF-8 and decoding with the default charset, which is UTF-8 on Android,
            // leaves the ID unchanged. getBytes can throw UnsupportedEncodingException; subscribe
            // declares it, so the Observable receives it as an error.
            stationID = new String(stationID.getBytes("utf-8"));
        }
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationID);
        // All three values are read from the fragment's microgrid time object when subscribe runs,
        // so a later range change affects only the next request.
        map.put("startTime", EnergyAnalysisFragment.getMicrogridTime(fragment).timeStart);
        map.put("endTime", EnergyAnalysisFragment.getMicrogridTime(fragment).timeEnd);
        map.put("type", EnergyAnalysisFragment.getMicrogridTime(fragment).timeType);
        map.put("userData", 0);
        Gson serializer = new Gson();
        String json = serializer.toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->"+"string=" + json);
        RequestSender sender = new RequestSender();
        sender.sendRequest(context, emitter, 1243, 1, json, 0);
    }
}
