/*
 * Builds the paged alert-history query from the current station, the fragment's electric device
 * and its paging state. It serializes the query to JSON with Gson and hands it to RequestSender
 * together with the emitter, which receives the reply. pageIndex comes from the same fragment
 * counter that AlertMessageCallback2 advances, so each subscription asks for the page after the
 * last non-empty one.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlertMessageSource implements ObservableOnSubscribe<AlertMessageBeanJson> {

    public final SafetyFragment fragment;
    public final Context context;

    public AlertMessageSource(SafetyFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            StationBean bean = StationManager.getInstance().getStation();
            String stationId = bean == null ? "" : bean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // With no electric bean, the device fields fall back to an empty devId and addr 0,
            // unlike DictionarySource, which sends "-1" and -1.
            String serialNum = SafetyFragment.getElectricBean(fragment) == null ? "" : SafetyFragment.getElectricBean(fragment).getElectricSerialNum();
            int addr = SafetyFragment.getElectricBean(fragment) == null ? 0 : SafetyFragment.getElectricBean(fragment).getElectricAddress();
            String devId = TextUtils.isEmpty(serialNum) ? "" : serialNum;

            Map<String, Object> map = new HashMap<>();
            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            map.put("pageIndex", SafetyFragment.getPageIndex(fragment));
            // Asks for ten alerts per page; startTime and endTime come from the fragment's request
            // tag and last-update label.
            map.put("num", 10);
            map.put("startTime", SafetyFragment.getRequestTag(fragment));
            map.put("endTime", SafetyFragment.getLastUpdateLabel(fragment));
            map.put("type", 1);
            map.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendJsonRequest(context, emitter, 2106, 1, json, 9);
        } catch (Exception e) {
            e.printStackTrace();
            AlertMessageBeanJson note = new AlertMessageBeanJson();
            note.result = -1112;
            note.desc = context.getString(R.string.string_alert_note_1);
            emitter.onNext(note);
            emitter.onComplete();
        }
    }
}
