/*
 * Builds the JSON body for the feeder dictionary query and passes it, along with the emitter, to
 * RequestSender when the observable is subscribed. The values come from the current station in
 * StationManager and from the activity's electric bean, with fallbacks when either is missing.
 * Gson serializes the parameter map, and send receives the numbers 1294, 1 and 3 along with it. If
 * anything in the try block throws, one DictionaryBean with result -1112 and the
 * connection-failure text is emitted, then the stream completes, so the subscriber sees a value
 * instead of an error.
 */
package app.telecom.power.loader;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import app.config.StationManager;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class FeederDictionaryRequest implements ObservableOnSubscribe<DictionaryBean> {
    public final FeederInsulationDetectorActivity activity;
    /**
     * Copied unchanged into the "userData" field of the JSON.
     */
    public final int userData;
    public final Context context;

    public FeederDictionaryRequest(FeederInsulationDetectorActivity activity, int userData, Context context) {
        this.activity = activity;
        this.userData = userData;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            // A missing station or an empty id both become "", so the key is always present as a
            // string.
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // With no electric bean the device id is "-1", which passes the empty check below. A
            // bean with a null or empty serial number gives "" instead.
            String devId = FeederInsulationDetectorActivity.getElectricBean(activity) == null
                    ? "-1"
                    : FeederInsulationDetectorActivity.getElectricBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            // The address falls back to -1 when there is no electric bean.
            int addr = FeederInsulationDetectorActivity.getElectricBean(activity) == null
                    ? -1
                    : FeederInsulationDetectorActivity.getElectricBean(activity).getElectricAddress();

            params.put("stationId", stationId);
            params.put("devId", devId);
            params.put("addr", addr);
            // type is always 0 for this query.
            params.put("type", 0);
            params.put("userData", userData);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean dictionary = new DictionaryBean();
            dictionary.result = -1112;
            dictionary.desc = context.getString(R.string.conn_hosts_fail);
            emitter.onNext(dictionary);
            emitter.onComplete();
        }
    }
}
