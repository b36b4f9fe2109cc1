/*
 * Builds and sends the itemised energy request for ElecOverviewActivity on subscription. It reads
 * the station from StationManager and the start, end and precision from the activity's time
 * picker, then pads both times to that precision. The map goes through Gson to RequestSender
 * together with the emitter. Any exception becomes one EnergyBean with result -1112 and the
 * timeout text, which is emitted before the stream completes.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.ElecOverviewActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.util.DateUtils;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 请求分项用电
 */

public class EnergyRequestSubscriber implements ObservableOnSubscribe<EnergyBean> {
    public final ElecOverviewActivity activity;
    public final Context context;

    public EnergyRequestSubscriber(ElecOverviewActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyBean> emitter) {
        try {
            Map<String, Object> posMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId))
                stationId = "";

            // startTimeDate and endTimeDate only decide whether a time is sent: an empty value
            // yields "", otherwise the picker's own value is padded.
            String startTimeDate = ElecOverviewActivity.getTimePick(activity) == null
                    ? DateUtils.currentDateTime() : ElecOverviewActivity.getTimePick(activity).timeStart;
            String endTimeDate = ElecOverviewActivity.getTimePick(activity) == null
                    ? DateUtils.currentDateTime() : ElecOverviewActivity.getTimePick(activity).timeEnd;
            // The start goes through padToPrecision and the end through padToEnd, both with the
            // picker's timeType, so the two bounds are padded differently.
            String startTime = TextUtils.isEmpty(startTimeDate) ? "" : TimePickerViewSmall.padToPrecision(ElecOverviewActivity.getTimePick(activity).timeStart, ElecOverviewActivity.getTimePick(activity).timeType);
            String endTime = TextUtils.isEmpty(endTimeDate) ? "" : TimePickerViewSmall.padToEnd(ElecOverviewActivity.getTimePick(activity).timeEnd, ElecOverviewActivity.getTimePick(activity).timeType);

            // type falls back to 0 when there is no time picker; otherwise it matches the timeType
            // used for padding.
            int type = ElecOverviewActivity.getTimePick(activity) == null ? 0 : ElecOverviewActivity.getTimePick(activity).timeType;

            posMap.put("id", stationId);
            posMap.put("type", type);
            posMap.put("item", 3);
            posMap.put("startTime", startTime);
            posMap.put("endTime", endTime);
            posMap.put("userData", 0);

            // Gson writes the HashMap as one JSON object holding the six keys in no fixed order.
            final String json = new com.google.gson.Gson().toJson(posMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 2126, 1, json, 1);
        } catch (Exception e) {
            e.printStackTrace();
            EnergyBean energyBean = new EnergyBean();
            energyBean.result = -1112;
            energyBean.desc = context.getString(R.string.string_http_timeout);
            emitter.onNext(energyBean);
            emitter.onComplete();
        }
    }
}
