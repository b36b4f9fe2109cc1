/*
 * Builds and sends the charge record request for ChargeRecordActivity on subscribe. Station ID,
 * device ID and address come from the station manager and the activity's mainFragmentBean. For
 * protocol types other than 38, it first overwrites the shared weekTimeEntity with a range running
 * from 365 days before now up to now. The map then reads start and end from that entity and is
 * sent through RequestSender with code 1286. Any exception becomes one ChargeRecordBean with
 * result -1112, followed by completion.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.ips.ChargeRecordBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ChargeRecordRequest implements ObservableOnSubscribe<ChargeRecordBean> {

    private final ChargeRecordActivity activity;
    private final Context context;

    public ChargeRecordRequest(ChargeRecordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ChargeRecordBean> emitter) {
        final int curveCode = 1286;
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = (station == null) ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            // Without mainFragmentBean, the device ID defaults to "-1" and the address to -1,
            // unlike the "" and 0 used by the curve request.
            String devId = (activity.mainFragmentBean == null) ? "-1" : activity.mainFragmentBean.getGatewayId2();
            int addr = (activity.mainFragmentBean == null) ? -1 : activity.mainFragmentBean.getAddress2();
            // Protocol 38 always sends address 0, whatever mainFragmentBean holds.
            if (activity.protocolType == 38) addr = 0;

            if (TextUtils.isEmpty(devId)) devId = "";
            // This branch writes into activity.weekTimeEntity, which ChargeRecordCurveRequest also
            // reads. The map lines below read weekTimeEntity for every protocol, so a null entity
            // throws and ends in the catch block.
            if (activity.protocolType != 38) {
                // default range: the last 365 days up to now
                activity.weekTimeEntity.timeType = 1;
                final String currentTime = DateUtils.nowDateTime();
                activity.weekTimeEntity.timeStart = DateUtils.addDaysToDateTime(currentTime, -365);
                // The start is padded to the precision of timeType 1. The end is built by padToEnd
                // from the unpadded current time. timeFixed keeps a copy of the padded start.
                activity.weekTimeEntity.timeStart = TimePickerViewSmall.padToPrecision(activity.weekTimeEntity.timeStart, activity.weekTimeEntity.timeType);
                activity.weekTimeEntity.timeEnd = TimePickerViewSmall.padToEnd(currentTime, activity.weekTimeEntity.timeType);
                activity.weekTimeEntity.timeFixed = activity.weekTimeEntity.timeStart;
            }

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            // The start is padded again with the entity's timeType. For protocol 38 this is the
            // only padding applied here, and the end is sent exactly as stored.
            map.put("startTime", TimePickerViewSmall.padToPrecision(activity.weekTimeEntity.timeStart, activity.weekTimeEntity.timeType));
            map.put("endTime", activity.weekTimeEntity.timeEnd);
            map.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            final RequestSender sender = new RequestSender();
            // The last argument here is 0, while the curve request passes combId in that position.
            sender.send(context, emitter, curveCode, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is emitted as a normal value and the stream then completes, so the
            // subscriber never receives onError from this path.
            ChargeRecordBean errorBean = new ChargeRecordBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.ws_close_cnett);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
