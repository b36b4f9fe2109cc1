/*
 * Builds and sends the request for the curve data of one device and the selected indicator. The
 * station ID comes from StationManager, the time range and time type from the activity's time
 * picker, and the serial number and address from the given ElectricBean. Missing values become
 * empty strings or zero. The fields are serialized to JSON with Gson and passed, together with the
 * emitter, to RequestSender under command 1404. Any exception while building the request is turned
 * into a failure CurveBean with result -1112, which is emitted and completed, so the subscriber
 * still gets a result rather than an error.
 */
package app.mitavik.battery;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/** 请求所选指标的曲线数据 */
public class CurveDataRequest implements ObservableOnSubscribe<CurveBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;
    public final ElectricBean bean;

    public CurveDataRequest(BatteryAnalysisActivity activity, Context context, ElectricBean bean) {

        this.activity = activity;
        this.context = context;
        this.bean = bean;

    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {

        try {

            // 请求JSON
            Map<String, Object> jsonMap = new HashMap<>();

            // The current station may be absent, in which case the ID stays "". The isEmpty check
            // below also turns a null ID from the bean into "".
            StationBean stationBean = StationManager.getInstance().getStation();

            String stationID = "";

            if (null != stationBean) {

                stationID = stationBean.getStationID();

            }

            if (TextUtils.isEmpty(stationID)) {

                stationID = "";

            }

            // Without a time picker, both bounds default to the current date-time and the time
            // type defaults to 0.
            String timeStart = BatteryAnalysisActivity.getTimePick(activity) == null ?
                    DateUtils.currentDateTime() : BatteryAnalysisActivity.getTimePick(activity).timeStart;

            String timeEnd = BatteryAnalysisActivity.getTimePick(activity) == null ?
                    DateUtils.currentDateTime() : BatteryAnalysisActivity.getTimePick(activity).timeEnd;

            int timePickType = BatteryAnalysisActivity.getTimePick(activity) == null ?
                    0 : BatteryAnalysisActivity.getTimePick(activity).timeType;

            // For time type 2, the start is first moved to the start of its month by
            // DateFormatter.toMonthStart, and only then padded.
            if (timePickType == 2) {

                timeStart = DateFormatter.toMonthStart(context, timeStart);

            }

            // 为空时使用空串
            if (TextUtils.isEmpty(timeStart)) {

                timeStart = "";

            } else {

                // The start is padded with padToPrecision and the end with padToEnd, both
                // according to the same timePickType, so the two bounds are completed to opposite
                // ends of the chosen unit.
                timeStart = TimePickerViewSmall.padToPrecision(timeStart, timePickType);

            }

            if (TextUtils.isEmpty(timeEnd)) {

                timeEnd = "";

            } else {

                timeEnd = TimePickerViewSmall.padToEnd(timeEnd, timePickType);

            }

            // A null bean or a null or empty serial number gives devId "", and a null bean gives
            // addr 0.
            String elecID = bean == null ? "" : bean.getElectricSerialNum();

            if (TextUtils.isEmpty(elecID)) {

                elecID = "";

            }

            int elecAddr = bean == null ? 0 : bean.getElectricAddress();

            jsonMap.put("stationId", stationID);
            jsonMap.put("devId", elecID);
            jsonMap.put("addr", elecAddr);
            // The activity's CombId goes into the JSON and is also passed as the last argument to
            // send.
            jsonMap.put("CombId", BatteryAnalysisActivity.getCombId(activity));
            jsonMap.put("startTime", timeStart);
            jsonMap.put("endTime", timeEnd);
            jsonMap.put("userData", 0);

            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

            String string = jsonSerializer.toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

            RequestSender requestSender = new RequestSender();
            // The emitter is handed to RequestSender, which produces the response. This method
            // emits on its own only in the catch block.
            requestSender.send(context, emitter, 1404, 1, string, BatteryAnalysisActivity.getCombId(activity));
        } catch (Exception e) {
            e.printStackTrace();
            // This builds the same failure bean that CurveErrorMapper returns, so
            // CurveDataCallback handles both through its non-zero result branch.
            CurveBean bean = new CurveBean();

            bean.result = -1112;

            bean.desc = context.getString(R.string.error_in_parsing_data);

            emitter.onNext(bean);
            emitter.onComplete();
        }
    }

}
