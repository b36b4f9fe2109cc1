/*
 * Builds and sends the station overview request for ElecOverviewActivity on subscription. The
 * station id comes from StationManager, and the time and precision come from the activity's time
 * picker, with the time padded by padToPrecision. Gson turns the map into JSON, which goes with
 * the emitter to RequestSender. Any exception becomes one StationAbstractBean with result -1112
 * and the timeout text, which is emitted before the stream completes.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.config.StationManager;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationAbstractBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 请求能耗总览
 */

public class StationRequestSubscriber implements ObservableOnSubscribe<StationAbstractBean> {
    public final ElecOverviewActivity activity;
    public final Context context;

    public StationRequestSubscriber(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<StationAbstractBean> emitter) {
        try {
            Map<String, Object> posMap = new HashMap<>();
            StationBean station =
                    StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId))
                stationId = "";

            // currentTime first serves only as a presence check: when it is non-empty it is
            // replaced by the picker's timeStart padded to timeType, so an empty timeStart sends
            // "".
            String currentTime = ElecOverviewActivity.getTimePick(activity) == null
                    ? DateUtils.currentDateTime() : ElecOverviewActivity.getTimePick(activity).timeStart;
            currentTime = TextUtils.isEmpty(currentTime) ? "" : TimePickerViewSmall.padToPrecision(ElecOverviewActivity.getTimePick(activity).timeStart, ElecOverviewActivity.getTimePick(activity).timeType);
            // type is 0 without a time picker; otherwise it is the same timeType used to pad the
            // time.
            int type = ElecOverviewActivity.getTimePick(activity) == null ? 0 : ElecOverviewActivity.getTimePick(activity).timeType;

            posMap.put("stationId", stationId);
            posMap.put("time", currentTime);
            posMap.put("type", type);
            posMap.put("node", 3);
            posMap.put("userData", 0);

            final String json = new com.google.gson.Gson().toJson(posMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1261, 1, json, 1);
        } catch (Exception e) {
            // Completing straight after the failure bean gives the observer a value to handle
            // instead of an error signal.
            e.printStackTrace();
            StationAbstractBean bean = new StationAbstractBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.string_http_timeout);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
