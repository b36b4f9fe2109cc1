/*
 * Builds and sends the storage efficiency request when the Observable is subscribed. The body
 * holds the current station ID and the fragment's efficiency time start and type, and Gson
 * serialises it. The body and the emitter are passed to RequestSender, so this method emits
 * nothing itself.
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

public class EnergyStorageRequest implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    public EnergyStorageRequest(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        StationBean station = StationManager.getInstance().getStation();
        String stationID = station.getStationID();
        // An empty or null ID skips the re-encoding and goes into the body unchanged.
        if (!TextUtils.isEmpty(stationID)) {
            stationID = new String(stationID.getBytes("utf-8"));
        }
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("stationId", stationID);
        // Reads the efficiency time that StartTimePickListener stores and pads.
        bodyMap.put("time", EnergyAnalysisFragment.getEfficiencyTime(fragment).timeStart);
        bodyMap.put("type",EnergyAnalysisFragment.getEfficiencyTime(fragment).timeType);
        bodyMap.put("userData", 0);
        String json = new Gson().toJson(bodyMap);
        // Logs the outgoing request body, whatever the log label says.
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);

        new RequestSender().sendEnergyStorageRequest(context, emitter, 1239, 1, json);
    }
}
