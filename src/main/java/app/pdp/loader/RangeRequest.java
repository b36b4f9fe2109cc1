/*
 * Builds and sends the energy storage range request when subscribed. The body carries the station
 * ID, the fragment's power time start and end, a type of 1 and userData 0. Gson serialises it, and
 * it is passed with the emitter to RequestSender, so this method emits nothing itself.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class RangeRequest implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    public RangeRequest(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        StationBean station = StationManager.getInstance().getStation();
        String stationID = station.getStationID();
        // An empty or null ID skips the re-encoding and is put in the body unchanged.
        if (!TextUtils.isEmpty(stationID)) {
            stationID = new String(stationID.getBytes("utf-8"));
        }
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("stationId", stationID);
        bodyMap.put("startTime", EnergyAnalysisFragment.getPowerTime(fragment).timeStart);
        bodyMap.put("endTime", EnergyAnalysisFragment.getPowerTime(fragment).timeEnd);
        // Unlike EnergyStorageRequest, the type here is the constant 1 rather than the picked
        // timeType, and both ends of the range are sent.
        bodyMap.put("type", 1);
        bodyMap.put("userData", 0);
        String json = new Gson().toJson(bodyMap);
        // Logs the request body being sent, whatever the label says.
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);

        new RequestSender().sendEnergyStorageRangeRequest(context, emitter, 1246, 1, json, 0);
    }
}
