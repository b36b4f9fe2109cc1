/*
 * Builds and sends the filtered alarm page query when subscribed. It reads the keyword, picked
 * time range, page, station type, selected device index and search text from the activity, puts
 * them in a map and serialises it to JSON with Gson. The JSON and the emitter then go to
 * RequestSender. If building or sending throws an Exception, it emits one AlertMessageBean with
 * result -1112 and completes, so the observer gets a value instead of an error.
 */
package app.alarm.realtime;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlarmFilterRequest implements ObservableOnSubscribe<AlertMessageBean> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public AlarmFilterRequest(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<AlertMessageBean> emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();

            String stationId = RealTimeAlarmActivity.getKeyword(activity);
            // A null or empty keyword is sent as an empty stationId rather than null.
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // Without a picked range, both ends fall back to DateUtils.currentDateTime() and
            // timeType falls back to 0.
            String startTime = RealTimeAlarmActivity.getTimePicked(activity) == null ? DateUtils.currentDateTime() : RealTimeAlarmActivity.getTimePicked(activity).timeStart;
            String endTime = RealTimeAlarmActivity.getTimePicked(activity) == null ? DateUtils.currentDateTime() : RealTimeAlarmActivity.getTimePicked(activity).timeEnd;
            int timeType = RealTimeAlarmActivity.getTimePicked(activity) == null ? 0 : RealTimeAlarmActivity.getTimePicked(activity).timeType;
            // The start is completed by padToPrecision and the end by padToEnd, both using
            // timeType; an empty value is sent as an empty string without padding.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(startTime, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.padToEnd(endTime, timeType);

            // Each request asks for 20 rows; pageIndex is the activity's page counter, which the
            // list callbacks advance after each non-empty page.
            map.put("pageIndex", RealTimeAlarmActivity.getPage(activity));
            map.put("num", 20);
            map.put("level", RealTimeAlarmActivity.getStationType(activity));
            map.put("status", 1);
            map.put("stationId", stationId);
            map.put("devType", RealTimeAlarmActivity.getSelectedIndex(activity));
            map.put("srch", RealTimeAlarmActivity.getSearchText(activity));
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", 90);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // On success this method emits nothing itself; delivering the reply through the
            // emitter is left to RequestSender.
            new RequestSender().send(context, emitter, 2140, 1, json, 90);
        } catch (Exception e) {
            // The fallback bean matches AlarmErrorMapper, so a failure to build the request is
            // handled by the observer like a stream error.
            e.printStackTrace();
            AlertMessageBean alertMessageBean = new AlertMessageBean();
            alertMessageBean.result = -1112;
            alertMessageBean.desc = context.getString(R.string.Empty_No_Execute_Tip);
            emitter.onNext(alertMessageBean);
            emitter.onComplete();
        }
    }
}
