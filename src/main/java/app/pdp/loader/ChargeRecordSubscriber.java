/*
 * Builds and sends the charge-record query for NuclearCapacityRecordActivity when the observable
 * is subscribed. It gathers the current station, the gateway id and address from the activity's
 * main fragment bean, and a time window from 30 days ago to now. It writes that window back into
 * the activity's time-picked entity, serialises all fields to JSON with Gson, and hands the JSON
 * together with the emitter to RequestSender. Any exception while building is turned into one bean
 * with result -1112, followed by completion.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.NuclearCapacityRecordActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ChargeRecordSubscriber implements ObservableOnSubscribe<ChargeRecordBean> {

    public ChargeRecordSubscriber(final NuclearCapacityRecordActivity activity, final Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<ChargeRecordBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            // TextUtils.isEmpty also covers null, so a missing station and a missing id both end
            // up as an empty string.
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Without a main fragment bean the request uses device id -1 and address -1; a null or
            // empty gateway id becomes an empty device id.
            String gwId = NuclearCapacityRecordActivity.getMainFragmentBean(activity) == null ? "-1" : NuclearCapacityRecordActivity.getMainFragmentBean(activity).getGatewayId2();
            int addr = NuclearCapacityRecordActivity.getMainFragmentBean(activity) == null ? -1 : NuclearCapacityRecordActivity.getMainFragmentBean(activity).getAddress2();
            String devId = TextUtils.isEmpty(gwId) ? "" : gwId;
            // The activity's shared time entity is changed here. timeType must be set to 1 before
            // the padding calls, because they read it.
            NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeStart = DateUtils.addDaysToDateTime(DateUtils.currentDateTime(), -30);
            NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeType = 1;
            String timeByType = TimePickerViewSmall.padToPrecision(NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeStart, NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeType);
            // If padding yields an empty string, the current time is used instead; endTime below
            // falls back the same way.
            String startTime = TextUtils.isEmpty(timeByType) ? DateUtils.nowDateTime() : timeByType;
            NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeEnd = DateUtils.nowDateTime();
            String endTimeByType = TimePickerViewSmall.padToEnd(NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeEnd, NuclearCapacityRecordActivity.getTimePickedEntity(activity).timeType);
            String endTime = TextUtils.isEmpty(endTimeByType) ? DateUtils.nowDateTime() : endTimeByType;
            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("type", 1);
            map.put("userData", 0);

            String json = new Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // On success nothing is emitted by this method; the emitter goes to RequestSender
            // along with the JSON.
            sender.sendRequest(context, emitter, 1287, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Emitting a failure bean and then completing, rather than calling onError, lets the
            // subscriber handle build failures through its usual result path.
            ChargeRecordBean box = new ChargeRecordBean();
            box.result = -1112;
            box.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(box);
            emitter.onComplete();
        }
    }

    public final NuclearCapacityRecordActivity activity;
    public final Context context;
}
