/*
 * Builds the curve request for the screen's current station, device, CombId and time range, and
 * hands it with the emitter to RequestSender as request 1404. Values are read from
 * MDParallePowerActivity and StationManager at subscribe time, so the request reflects whatever is
 * selected when the stream is subscribed. Missing pieces become empty strings or zero. Any
 * exception is turned into a failed CurveBean that is emitted and completed on the same emitter.
 */
package app.distribution.callback;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests the curve data of the selected device for the chosen time range.
 */
public class ParallelCurveTask implements ObservableOnSubscribe<CurveBean> {
    public final Context context;
    public final MDParallePowerActivity activity;

    public ParallelCurveTask(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> paramsMap = new HashMap<>();
            // request param
            StationBean stationBean = StationManager.getInstance().getStation();
            // The station id falls back to "" both when no station is set and when its id is null
            // or empty, so the map never carries a null stationId.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // Without a time selection, start and end both take the current date-time and timeType
            // is 0, so the range begins and ends at the same moment before padding.
            String startTime = MDParallePowerActivity.getTimeSelection(activity) == null ?
                    DateUtils.currentDateTime() : MDParallePowerActivity.getTimeSelection(activity).timeStart;
            String endTime = MDParallePowerActivity.getTimeSelection(activity) == null ?
                    DateUtils.currentDateTime() : MDParallePowerActivity.getTimeSelection(activity).timeEnd;
            int timeType = MDParallePowerActivity.getTimeSelection(activity) == null
                    ? 0 : MDParallePowerActivity.getTimeSelection(activity).timeType;
            // Only timeType 2 moves the start to the beginning of its month. This runs before
            // padding, so the padded value is the month start.
            if (timeType == 2) {
                startTime = DateFormatter.toMonthStart(context, startTime);
            }
            // The start is padded to the precision of timeType and the end to the end of that
            // unit, so the two strings bracket whole periods. An empty string stays empty rather
            // than being padded.
            startTime = TextUtils.isEmpty(startTime) ? "" :
                    TimePickerViewSmall.padToPrecision(startTime, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" :
                    TimePickerViewSmall.padToEnd(endTime, timeType);
            // With no selected device, devId is "" and addr is 0.
            String tsfId = MDParallePowerActivity.getDevice(activity) == null
                    ? "" : MDParallePowerActivity.getDevice(activity).getElectricSerialNum();
            tsfId = TextUtils.isEmpty(tsfId) ? "" : tsfId;
            int address = MDParallePowerActivity.getDevice(activity) == null
                    ? 0 : MDParallePowerActivity.getDevice(activity).getElectricAddress();
            paramsMap.put("stationId", stationId);
            paramsMap.put("devId", tsfId);
            paramsMap.put("addr", address);
            paramsMap.put("CombId", MDParallePowerActivity.getCombId(activity));
            paramsMap.put("startTime", startTime);
            paramsMap.put("endTime", endTime);
            paramsMap.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(paramsMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // The activity's CombId is passed again as the last argument, besides its copy inside
            // the JSON.
            sender.send(context, emitter, 1404, 1, json,
                    MDParallePowerActivity.getCombId(activity));
        } catch (Exception e) {
            // The failure bean uses -1112 and the parsing-error text, the same as
            // ParallelCurveErrorMapper, and onComplete ends the stream after it.
            e.printStackTrace();
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
