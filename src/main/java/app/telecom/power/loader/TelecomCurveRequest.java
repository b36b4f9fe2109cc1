/*
 * Builds the JSON body for a curve query on one point and sequence of the telecom power device,
 * and sends it through RequestSender. The time range comes from the activity's picked entity. When
 * none is picked, both ends use the current date-time and the time type is 0. Type 2 first moves
 * the start to the month's start. Then the start is padded with padToPrecision and the end with
 * padToEnd for that type. The device id falls back to "" and the address to 0. If anything throws,
 * one CurveBean with result -1112 is emitted and the stream completes.
 */
package app.telecom.power.loader;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TelecomCurveRequest implements ObservableOnSubscribe<CurveBean> {
    public final TelecomPowerActivity activity;
    public final Context context;
    /**
     * Both values are copied unchanged into the "pointId" and "seq" fields.
     */
    public final int pointId, seq;
    public TelecomCurveRequest(TelecomPowerActivity activity, Context context, int pointId, int seq) {
        this.activity = activity;
        this.context = context;
        this.pointId = pointId;
        this.seq = seq;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            String startTime = TelecomPowerActivity.getTimePicked(activity) == null
                    ? DateUtils.currentDateTime()
                    : TelecomPowerActivity.getTimePicked(activity).timeStart;
            String endTime = TelecomPowerActivity.getTimePicked(activity) == null
                    ? DateUtils.currentDateTime()
                    : TelecomPowerActivity.getTimePicked(activity).timeEnd;
            // With no picked entity the time type is 0, which then controls how both ends are
            // padded.
            int timeType = TelecomPowerActivity.getTimePicked(activity) == null ? 0
                    : TelecomPowerActivity.getTimePicked(activity).timeType;
            // Only type 2 changes the start here, and this happens before padding, so
            // padToPrecision works on the month-start string.
            if (timeType == 2) {
                startTime = DateFormatter.toMonthStart(context, startTime);
            }
            // An empty time is left as "" and not padded. Otherwise both ends are padded to the
            // precision of timeType.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(startTime, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.padToEnd(endTime, timeType);
            // Without an electric bean the device id is "" and the address is 0, not the "-1"
            // fallbacks the feeder requests use.
            String devId = TelecomPowerActivity.getElectricBean(activity) == null
                    ? ""
                    : TelecomPowerActivity.getElectricBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            int addr = TelecomPowerActivity.getElectricBean(activity) == null
                    ? 0
                    : TelecomPowerActivity.getElectricBean(activity).getElectricAddress();

            params.put("stationId", stationId);
            params.put("devId", devId);
            params.put("addr", addr);
            params.put("pointId", pointId);
            params.put("seq", seq);
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            // userData is always 0 here. send receives 1284 both as its third argument and as its
            // last.
            params.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context, emitter, 1284, 1, json, 1284);
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.conn_hosts_fail);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
