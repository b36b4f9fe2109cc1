/*
 * Requests ElectricBean data for the current station. It reads the station from StationManager,
 * serializes stationId, devType 0 and userData 0 with Gson, and sends the JSON through
 * RequestSender, which delivers the reply to the emitter.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class SafetyDataSource implements ObservableOnSubscribe<ElectricBean> {

    public final SafetyActivity activity;
    public final Context context;

    public SafetyDataSource(SafetyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean bean = StationManager.getInstance().getStation();
            String stationid = bean == null ? "" : bean.getStationID();
            // A missing station and an empty ID both become an empty stationId, so the request is
            // still sent.
            stationid = TextUtils.isEmpty(stationid) ? "" : stationid;
            map.put("stationId", stationid);
            map.put("devType", 0);
            map.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.sendJsonRequest(context, emitter, 1403, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.string_alert_note_2);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
