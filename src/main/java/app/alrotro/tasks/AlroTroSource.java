/*
 * Requests the AlroTro device list for the current station. The request body is JSON with
 * stationId, devType 38 and userData 0. RequestSender sends it with 1403 and 1, and the emitter
 * goes to the sender, which produces the ElectricBean result. An exception while building or
 * sending emits a -1112 bean with the parse-error text, then completes.
 */
package app.alrotro.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.alrotro.AlroTroActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlroTroSource implements ObservableOnSubscribe<ElectricBean> {

    public final AlroTroActivity activity;
    public final Context context;

    public AlroTroSource(AlroTroActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();

            String stationId = station == null ? "" : station.getStationID();
            // The station ID is always written as a string, "" when no station is set or its ID is
            // null or empty.
            map.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            // devType 38 is also passed as the last argument to sendRequest; changing one without
            // the other makes them disagree.
            map.put("devType", 38);
            map.put("userData", 0);
            String json = new Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendRequest(context, emitter, 1403, 1, json, 38);
        } catch (Exception e) {
            e.printStackTrace();
            // This is the same failure bean that AlroTroErrorMapper returns, so the observer shows
            // both cases alike.
            ElectricBean electricBean = new ElectricBean();
            electricBean.result = -1112;
            electricBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(electricBean);
            emitter.onComplete();
        }
    }
}
