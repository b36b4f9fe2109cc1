/*
 * Builds and sends the curve query for one battery pack CombId, using the current station, the
 * activity's device and the time range picked in the activity. Each value falls back to a default
 * when its source is missing, and the range is normalised for its time type before the fields are
 * written to JSON with Gson and handed to RequestSender along with the emitter. A failure while
 * building or sending is caught and emitted as a normal CurveBean with result -1112 followed by
 * completion, so subscribers see a reply rather than an error.
 */
package app.distribution.dictionary.task;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据源
 */
public class BatteryPackCurveSubscriber implements ObservableOnSubscribe<CurveBean> {

    public final MDDBatteryPackActivity activity;
    public final int combId;
    public final Context context;

    public BatteryPackCurveSubscriber(MDDBatteryPackActivity activity, Context context, int combId) {
        this.activity = activity;
        this.context = context;
        this.combId = combId;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {

        try {

            Map<String, Object> objectMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or an empty station ID both end up as an empty stationId, so the
            // key is always present in the request.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // With no time picked, start and end both become the current date-time and the type
            // becomes 0, so the query covers a single instant in type 0 formatting.
            String timeStart = MDDBatteryPackActivity.getTimePicked(activity) == null
                    ? DateUtils.currentDateTime() : MDDBatteryPackActivity.getTimePicked(activity).timeStart;
            String timeEnd = MDDBatteryPackActivity.getTimePicked(activity) == null
                    ? DateUtils.currentDateTime() : MDDBatteryPackActivity.getTimePicked(activity).timeEnd;
            int timeType = MDDBatteryPackActivity.getTimePicked(activity) == null
                    ? 0 : MDDBatteryPackActivity.getTimePicked(activity).timeType;

            // For time type 2 the start is first moved to the start of its month by DateFormatter,
            // and only then passed to the type-specific formatting below.
            if (timeType == 2) {
                timeStart = DateFormatter.toMonthStart(context, timeStart);
            }

            // Empty times are sent as empty strings rather than being passed to the formatters.
            timeStart = TextUtils.isEmpty(timeStart) ? "" : TimePickerViewSmall.formatStartTime(timeStart, timeType);
            timeEnd = TextUtils.isEmpty(timeEnd) ? "" : TimePickerViewSmall.formatEndTime(timeEnd, timeType);
            // A missing device gives devId empty and addr 0 here, unlike the control requests,
            // which send "-1" and -1.
            String devId = MDDBatteryPackActivity.getDeviceBean(activity) == null
                    ? "" : MDDBatteryPackActivity.getDeviceBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            int devAddr = MDDBatteryPackActivity.getDeviceBean(activity) == null
                    ? 0 : MDDBatteryPackActivity.getDeviceBean(activity).getElectricAddress();

            // combId comes from the constructor rather than from the activity, so each subscriber
            // instance queries one fixed CombId.
            objectMap.put("stationId", stationId);
            objectMap.put("devId", devId);
            objectMap.put("addr", devAddr);
            objectMap.put("CombId", combId);
            objectMap.put("startTime", timeStart);
            objectMap.put("endTime", timeEnd);
            objectMap.put("userData", 0);

            //---Json serializing---//
            String electricCurve_json = new Gson().toJson(objectMap);

            //---打印请求数据---//
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + electricCurve_json);

            //发送请求
            RequestSender sender = new RequestSender();
            // Unlike the other senders in this package, the last argument is the activity's
            // request option rather than 0.
            sender.send(context, emitter, 1404, 1, electricCurve_json,
                    MDDBatteryPackActivity.getRequestOption(activity));
        } catch (Exception e) {
            e.printStackTrace();

            //错误
            CurveBean curveBean = new CurveBean();
            curveBean.result = -1112;
            curveBean.desc = context.getString(R.string.str_device_invalid_return_data);
            emitter.onNext(curveBean);
            emitter.onComplete();
        }
    }
}
