/*
 * Builds the request for one battery pack curve and passes the emitter to RequestSender with
 * command 1284. The request holds the station ID, the activity's device serial and address, the
 * caller's point ID and sequence number, and a time range taken from the activity's picked time.
 * Any exception becomes a CurveBean failure that is emitted as a value and followed by completion.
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

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.google.gson.Gson;

// 发送请求
public class BatteryPackCurveSource implements ObservableOnSubscribe<CurveBean> {

    /**
     * seq and pointId come from the constructor and are copied into the JSON unchanged.
     */
    public final int seq;
    public final int pointId;
    public final Context context;
    public final MDDBatteryPackActivity activity;

    public BatteryPackCurveSource(MDDBatteryPackActivity activity, Context context, int pointId, int seq) {
        this.activity = activity;
        this.context = context;
        this.pointId = pointId;
        this.seq = seq;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();

            String stationID = "";
            StationBean station = StationManager.getInstance().getStation();
            if (station != null) {
                stationID = station.getStationID();
            }
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }
            // Without a picked time, both ends of the range start as the current date-time and
            // type 0 is used for formatting.
            String startTime = MDDBatteryPackActivity.getSecondTimePicked(activity) == null ? DateUtils.currentDateTime() : MDDBatteryPackActivity.getSecondTimePicked(activity).timeStart;
            String endTime = MDDBatteryPackActivity.getSecondTimePicked(activity) == null ? DateUtils.currentDateTime() : MDDBatteryPackActivity.getSecondTimePicked(activity).timeEnd;
            int type = MDDBatteryPackActivity.getSecondTimePicked(activity) == null ? 0 : MDDBatteryPackActivity.getSecondTimePicked(activity).timeType;
            // For type 2 only, the start is first moved by DateFormatter.toMonthStart and then
            // formatted with type 2. Other types format the picked start as it is.
            if (type == 2) {
                startTime = DateFormatter.toMonthStart(context, startTime);
            }
            // An empty time string is sent as "" instead of being passed to the formatter.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.formatStartTime(startTime, type);
            endTime = TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.formatEndTime(endTime, type);

            String devId = "";
            // Unlike the capacity request, a missing electric bean here gives devId "" and addr 0,
            // not "-1" and -1.
            String serialNum = MDDBatteryPackActivity.getElectricBean(activity) == null ? "" : MDDBatteryPackActivity.getElectricBean(activity).getElectricSerialNum();
            if (!TextUtils.isEmpty(serialNum)) {
                devId = serialNum;
            }
            int addr = MDDBatteryPackActivity.getElectricBean(activity) == null ? 0 : MDDBatteryPackActivity.getElectricBean(activity).getElectricAddress();
            map.put("stationId", stationID);
            map.put("devId", devId);
            map.put("addr", addr);
            map.put("pointId", pointId);
            map.put("seq", seq);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            // userData in the JSON is fixed at 0, while sendRequest receives 1284 as its last
            // argument, the same value as the command.
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1284, 1, json, 1284);
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.str_server_err);

            emitter.onNext(bean);
            emitter.onComplete();
        }
    }

}
