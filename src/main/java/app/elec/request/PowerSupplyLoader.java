/*
 * Builds and sends the power-supply request as the source of an RxJava Observable. It reads the
 * current station and the activity's time selection, and pads the start time to the selected
 * precision. It serializes the station, time, time type, language and userData with Gson, then
 * passes the JSON, a command number and the emitter to RequestSender. A failure while building
 * emits one PowerSupplyBean with result -1112 and the network-error text, then completes.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.PowerSupplyBean;
import com.nortavo.eva.ui.elecmanager.PowerSupplyActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class PowerSupplyLoader implements ObservableOnSubscribe<PowerSupplyBean> {
    public final PowerSupplyActivity activity;
    public final Context context;

    public PowerSupplyLoader(PowerSupplyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<PowerSupplyBean> emitter) {
        try {
            Map<String, Object> reqs = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or station ID is sent as an empty stationId.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Without a time selection, both bounds default to DateUtils.currentDateTime().
            String timeStart = PowerSupplyActivity.getTimePick(activity) == null ? DateUtils.currentDateTime() : PowerSupplyActivity.getTimePick(activity).timeStart;
            String timeEnd = PowerSupplyActivity.getTimePick(activity) == null ? DateUtils.currentDateTime() : PowerSupplyActivity.getTimePick(activity).timeEnd;
            String time = "";
            // The request's time field stays empty when the start is empty. Otherwise it is the
            // start padded by TimePickerViewSmall.padToPrecision according to the selection's time
            // type.
            if (!TextUtils.isEmpty(timeStart))
                time = TimePickerViewSmall.padToPrecision(PowerSupplyActivity.getTimePick(activity).timeStart, PowerSupplyActivity.getTimePick(activity).timeType);
            if (!TextUtils.isEmpty(timeEnd))
                timeEnd = TimePickerViewSmall.padToEnd(PowerSupplyActivity.getTimePick(activity).timeEnd, PowerSupplyActivity.getTimePick(activity).timeType);
            // Type 0 is sent when the activity has no time selection.
            int timeType = PowerSupplyActivity.getTimePick(activity) == null ? 0 : PowerSupplyActivity.getTimePick(activity).timeType;
            reqs.put("stationId", stationId);
            reqs.put("time", time);
            reqs.put("type", timeType);
            reqs.put("lang", SystemTools.languageCode);
            reqs.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(reqs);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 1263, 1, json, 1);
        } catch (Exception e) {
            e.printStackTrace();
            PowerSupplyBean powerSupply = new PowerSupplyBean();
            powerSupply.result = -1112;
            powerSupply.desc = context.getString(R.string.connect_net_error);
            emitter.onNext(powerSupply);
            emitter.onComplete();
        }
    }


}
