/*
 * Builds and sends the station's electric-list request for the charge record screen when the
 * Observable is subscribed. The station id from StationManager, or the empty string, goes into a
 * map with devType 23 and userData 0. Gson turns the map into JSON, which is logged and sent
 * through RequestSender with code 7036. Any exception while building or sending is turned into an
 * ElectricBean with result -1112 and the parsing-error text. That bean is emitted and followed by
 * completion.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.ChargeRecordActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ChargeRecordElectricSubscriber implements ObservableOnSubscribe<ElectricBean> {
    public final ChargeRecordActivity activity;
    public final Context context;

    public ChargeRecordElectricSubscriber(ChargeRecordActivity chargeRecordActivity, Context context) {
        this.activity = chargeRecordActivity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            String stationId;
            //参数走map表的方式
            Map<String, Object> map = new HashMap<String, Object>();

            StationBean stationBean = StationManager.getInstance().getStation();
            stationId = stationBean == null ? "" : stationBean.getStationID();

            int devType = 23;

            // TextUtils.isEmpty also catches a null id returned by getStationID, so the stationId
            // key always gets a non-null string.
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            map.put("stationId", stationId);
            map.put("devType", devType);
            map.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json + "");

            RequestSender requestSender = new RequestSender();
            // The emitter is passed to RequestSender, which is how the response reaches the
            // subscriber.
            requestSender.send(context, emitter, 7036, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // The catch emits a normal bean instead of calling onError, so an observer that checks
            // result sees a non-zero value rather than a stream error.
            ElectricBean errorBean = new ElectricBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }

    }


}
