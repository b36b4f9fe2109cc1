/*
 * Builds and sends the curve request for ChargeRecordActivity when the Observable is subscribed.
 * It reads the current station, the activity's weekTimeEntity range and its electricBean, filling
 * missing values with empty strings or zero. The map is serialized with Gson and passed to
 * RequestSender with code 1404 and the activity's combId. Any exception while building or sending
 * becomes a single CurveBean with result -1112, followed by completion.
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
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ChargeRecordCurveRequest implements ObservableOnSubscribe<CurveBean> {

    private final ChargeRecordActivity activity;
    private final Context context;

    public ChargeRecordCurveRequest(ChargeRecordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        // Code 1404 is passed to RequestSender. The userData value 0 goes only into the JSON body.
        final int curveCode = 1404;
        final int curveUserData = 0;
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A null station and an empty ID both end up as "", so the stationId key is never null
            // in the JSON.
            String stationId = (station == null) ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            // When weekTimeEntity is null, start and end both fall back to the current date-time,
            // and timeType falls back to 0.
            String startTime = (activity.weekTimeEntity == null) ? DateUtils.currentDateTime() : activity.weekTimeEntity.timeStart;
            String endTime = (activity.weekTimeEntity == null) ? DateUtils.currentDateTime() : activity.weekTimeEntity.timeEnd;
            int timeType = (activity.weekTimeEntity == null) ? 0 : activity.weekTimeEntity.timeType;

            // an all-zero end date is replaced by the current time
            if (activity.protocolType != 38 && !TextUtils.isEmpty(endTime) && endTime.contains("0000-00-00")) {
                // For protocol 38 an end date containing the all-zero date is sent unchanged.
                endTime = DateUtils.currentDateTime();
            }
            if (TextUtils.isEmpty(startTime)) startTime = "";
            if (TextUtils.isEmpty(endTime)) endTime = "";
            String devId = (activity.electricBean == null) ? "" : activity.electricBean.getElectricSerialNum();
            if (TextUtils.isEmpty(devId)) devId = "";
            // The address falls back to 0 when no electricBean is selected. The device ID falls
            // back to "".
            int address = (activity.electricBean == null) ? 0 : activity.electricBean.getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", address);
            // combId is sent in the JSON body and is also passed as the last argument of send.
            map.put("CombId", activity.combId);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", curveUserData);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            final RequestSender sender = new RequestSender();
            // The emitter is handed to RequestSender. On the success path this method emits
            // nothing itself.
            sender.send(context, emitter, curveCode, 1, json, activity.combId);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is emitted with onNext, not onError, so the subscriber receives a bean
            // with result -1112 rather than an error signal.
            final CurveBean errorBean = new CurveBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.ws_close_cnett);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
