/*
 * Builds and sends the curve request for the telecom power detail screen when the Observable is
 * subscribed. It reads the station id, the week and small time entities, the detail type, the
 * electric device and the CombId from the activity. From these it derives start and end times,
 * puts everything into a map and sends the Gson JSON through RequestSender with code 1404. A
 * failure while building or sending emits a CurveBean with result -1112 and then completes.
 */
package app.dcpower.list;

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
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TelecomCurveSubscriber implements ObservableOnSubscribe<CurveBean> {
    public final TelecomPowerDetailActivity activity;
    public final Context context;

    public TelecomCurveSubscriber(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> mObservableEmitter) {
        try {
            String sTime;
            String eTime;

            //参数走map表的方式
            Map<String, Object> map = new HashMap<String, Object>();
            String stationId;
            StationBean stationBean = StationManager.getInstance().getStation();
            stationId = stationBean == null ? "" : stationBean.getStationID();

            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // When an entity is missing, each time falls back to the current date-time and each
            // type to 0. These week values are provisional and are reworked below.
            sTime = TelecomPowerDetailActivity.getWeekTimeEntity(activity)==null? DateUtils.currentDateTime(): TelecomPowerDetailActivity.getWeekTimeEntity(activity).timeStart;
            String smallStart = TelecomPowerDetailActivity.getSmallTimeEntity(activity)==null? DateUtils.currentDateTime(): TelecomPowerDetailActivity.getSmallTimeEntity(activity).timeStart;
            eTime = TelecomPowerDetailActivity.getWeekTimeEntity(activity)==null? DateUtils.currentDateTime(): TelecomPowerDetailActivity.getWeekTimeEntity(activity).timeEnd;
            String smallEnd = TelecomPowerDetailActivity.getSmallTimeEntity(activity)==null? DateUtils.currentDateTime(): TelecomPowerDetailActivity.getSmallTimeEntity(activity).timeEnd;
            int dateType;
            dateType = TelecomPowerDetailActivity.getWeekTimeEntity(activity)==null? 0: TelecomPowerDetailActivity.getWeekTimeEntity(activity).timeType;
            int smallType = TelecomPowerDetailActivity.getSmallTimeEntity(activity)==null? 0: TelecomPowerDetailActivity.getSmallTimeEntity(activity).timeType;

            // Detail type 1201 uses the small picker's start and type; any other type uses the
            // week start, shifted by toMonthStart when dateType is 2, then pads to that type's
            // precision. For example, detail type 5 with dateType 2 gives
            // padToPrecision(toMonthStart(weekStart), 2). The emptiness check always looks at
            // smallStart, so an empty small start empties sTime even when the week value is used.
            sTime = TextUtils.isEmpty(smallStart) ? "" : TimePickerViewSmall.padToPrecision(
                    (TelecomPowerDetailActivity.getDetailType(activity)==1201 ?smallStart
                            :(dateType == 2 ? DateFormatter.toMonthStart(context, sTime) : sTime)),
                    (TelecomPowerDetailActivity.getDetailType(activity)==1201 ?smallType:dateType));
            // The end follows the same choice without the month step and is padded with padToEnd.
            // An empty smallEnd gives an empty eTime whichever value is chosen.
            eTime = TextUtils.isEmpty(smallEnd) ? "" : TimePickerViewSmall.padToEnd(
                    (TelecomPowerDetailActivity.getDetailType(activity)==1201?smallEnd:eTime),
                    (TelecomPowerDetailActivity.getDetailType(activity)==1201?smallType:dateType));

            String devId = "";
            int addr = 0;
            // Without an electric device the request carries an empty devId and addr 0, and a null
            // serial number is also turned into the empty string.
            devId = (TelecomPowerDetailActivity.getElectric(activity) == null) ? "" : TelecomPowerDetailActivity.getElectric(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            addr = (TelecomPowerDetailActivity.getElectric(activity) == null) ? 0 : TelecomPowerDetailActivity.getElectric(activity).getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            map.put("CombId", TelecomPowerDetailActivity.getCombId(activity));
            map.put("startTime", sTime);
            map.put("endTime", eTime);
            map.put("userData", 0);
            // The map, including a fixed userData of 0, becomes the json that is logged and sent
            // as the request body.
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json;
            json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string=" +json+ "");
            RequestSender requestSender = new RequestSender();
            // The CombId is sent both inside the JSON and as the last RequestSender argument.
            requestSender.send(context, mObservableEmitter, 1404, 1, json, TelecomPowerDetailActivity.getCombId(activity));
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are emitted as a bean followed by onComplete rather than onError, so the
            // stream ends normally and the observer reads the -1112 result.
            CurveBean emptyBean = new CurveBean();
            emptyBean.result = -1112;
            emptyBean.desc = context.getString(R.string.error_in_parsing_data);
            mObservableEmitter.onNext(emptyBean);
            mObservableEmitter.onComplete();
        }
    }

}
