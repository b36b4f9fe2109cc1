/*
 * Sends the energy-storage efficiency request for an EnergyAnalysisFragment when subscribed. It
 * reads the current station id and the fragment's storage time start and type, serialises them
 * with Gson, and sends command 1240 with the emitter through RequestSender.sendBasicRequest.
 * Unlike the other fetchers it has no catch, so anything thrown from subscribe reaches the stream
 * as an error.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class EnergyStorageFetcher implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;

    public EnergyStorageFetcher(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        String stationId = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            // A non-empty id is re-encoded as UTF-8 bytes and decoded again with the platform
            // default charset; an empty or null id is sent as is.
            stationId = new String(stationId.getBytes("utf-8"));
        }

        // jsonObject body
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("stationId", stationId);
        // "time" carries only timeStart; the range end is not sent, and timeType goes out as
        // "type".
        jsonMap.put("time", EnergyAnalysisFragment.getStorageTime(fragment).timeStart);
        jsonMap.put("type", EnergyAnalysisFragment.getStorageTime(fragment).timeType);
        jsonMap.put("userData", 0);
        Gson jsonBuilder = new Gson();
        String json = jsonBuilder.toJson(jsonMap);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);

        // jsonObject post
        RequestSender requestSender = new RequestSender();
        requestSender.sendBasicRequest(context, emitter, 1240, 1, json);
    }
}
