/*
 * Builds and sends the alarm history page query when subscribed. The station id comes from the
 * StationManager singleton, not from the activity's keyword, and the start and end times come from
 * the activity. The map is serialised with Gson and passed with the emitter to RequestSender. Any
 * Exception while building or sending emits a -1112 AlertMessageBean and completes the stream.
 */
package app.alarm.realtime;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.SystemTools;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.main.RealTimeAlarmActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlarmHistoryRequest implements ObservableOnSubscribe<AlertMessageBean> {
    public final RealTimeAlarmActivity activity;
    public final Context context;

    public AlarmHistoryRequest(RealTimeAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<AlertMessageBean> emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();

            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or an empty id is sent as an empty stationId.
            String stationID = stationBean == null ? "" : stationBean.getStationID();
            stationID = TextUtils.isEmpty(stationID) ? "" : stationID;
            // The start is completed by TimePickerViewSmall.padToPrecision and the end by
            // SystemTools.completeDate, both with 1, so the two ends go through different helpers.
            String startTime = TimePickerViewSmall.padToPrecision(RealTimeAlarmActivity.getStartTime(activity), 1);
            String endTime = SystemTools.getInstance(context).completeDate(1, RealTimeAlarmActivity.getEndTime(activity));
            map.put("stationId", stationID);
            // pageIndex is the activity's page counter and each page holds 20 rows, the same page
            // size as AlarmFilterRequest.
            map.put("pageIndex", RealTimeAlarmActivity.getPage(activity));
            map.put("num", 20);
            map.put("item", 90);
            map.put("alarmType", 0);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", 90);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // On success nothing is emitted here; the reply reaches the emitter through
            // RequestSender.
            new RequestSender().send(context, emitter, 2123, 1, json, 90);
        } catch (Exception e) {
            // Same fallback shape as the error mappers, so the observer shows the
            // Empty_No_Execute_Tip text.
            e.printStackTrace();
            AlertMessageBean alertMessageBean = new AlertMessageBean();
            alertMessageBean.result = -1112;
            alertMessageBean.desc = context.getString(R.string.Empty_No_Execute_Tip);
            emitter.onNext(alertMessageBean);
            emitter.onComplete();
        }
    }
}
