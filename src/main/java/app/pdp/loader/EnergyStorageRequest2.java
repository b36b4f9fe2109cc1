/*
 * Builds the JSON body for the storage-efficiency query from the current station id and the
 * fragment's microgrid time range. It then sends the body through RequestSender with command 1241,
 * handing it the emitter so that the reply reaches the subscriber.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import static app.pdp.loader.EnergyAnalysisFragment.getMicrogridTime;

public class EnergyStorageRequest2 implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    public EnergyStorageRequest2(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {
        String stationId = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            // Encodes the id to UTF-8 bytes and decodes them with the platform default charset;
            // where that default is UTF-8, the text comes back unchanged.
            stationId = new String(stationId.getBytes("utf-8"));
        }
        Map<String, Object> jsonMap = new HashMap<String, Object>();
        jsonMap.put("stationId", stationId);
        // Start, end and type are each read from the fragment's current microgrid time, so
        // together they describe the range the user has selected at subscribe time.
        jsonMap.put("startTime", getMicrogridTime(fragment).timeStart);
        jsonMap.put("endTime", getMicrogridTime(fragment).timeEnd);
        jsonMap.put("type", getMicrogridTime(fragment).timeType);
        // userData is always 0 and type comes from the time selection, unlike PointTableRequest,
        // which fixes type at 0.
        jsonMap.put("userData", 0);
        Gson serializer = new Gson();
        String json = serializer.toJson(jsonMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);
        new RequestSender().sendRequest(context, emitter, 1241, 1, json, 0);
    }
}
