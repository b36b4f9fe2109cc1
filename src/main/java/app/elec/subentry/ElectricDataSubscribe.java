/*
 * Builds and sends the electric-data request when the Observable is subscribed. It reads the
 * current station from StationManager and puts its ID, with devType and userData, into a map. Gson
 * turns the map into JSON, which goes to RequestSender with the emitter and the fixed arguments
 * shown. If any step throws, it emits one ElectricBean with result -1112 and the params_error
 * text, then completes.
 */
package app.elec.subentry;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.util.LogUtil;

public class ElectricDataSubscribe implements ObservableOnSubscribe<ElectricBean> {

    public final Context context;
    public final LoadAnalysisFragment2 fragment;

    public ElectricDataSubscribe(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> objectMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // No station, or a station whose ID is null or empty, both give an empty string here,
            // so the request is still sent.
            String stationID = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }
            objectMap.put("stationId", stationID);
            objectMap.put("devType", 0);
            objectMap.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(objectMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendRequest(this.context, emitter, 1403, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = this.context.getString(R.string.params_error);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
