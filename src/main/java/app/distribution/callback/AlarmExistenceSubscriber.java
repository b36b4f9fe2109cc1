/*
 * Builds and sends the curve-existence query for the transformer the alarm screen currently shows.
 * It reads the station from StationManager and the transformer from the activity. It puts the
 * station ID, device ID, address and a zero userData into a JSON object and sends it as request
 * 1270 through RequestSender. If any of this throws, it emits a -1112 bean and completes instead.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.config.StationManager;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveExistenceBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlarmExistenceSubscriber implements ObservableOnSubscribe<CurveExistenceBean> {

    public final MDTransformerAlarmActivity activity;
    public final Context context;

    public AlarmExistenceSubscriber(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveExistenceBean> emitter) {
        try {
            Map<String, Object> values = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or an empty ID both become "", so the JSON never carries a null
            // stationId.
            String stationID = stationBean == null ? "" : stationBean.getStationID();
            stationID = TextUtils.isEmpty(stationID) ? "" : stationID;
            // With no transformer, addr falls back to -1 and devId to "-1". An empty tsfId_1
            // becomes "" on the next line.
            int address = MDTransformerAlarmActivity.getTransformer(activity) == null ? -1 : MDTransformerAlarmActivity.getTransformer(activity).tsfId_2;
            String devId = MDTransformerAlarmActivity.getTransformer(activity) == null ? "-1" : MDTransformerAlarmActivity.getTransformer(activity).tsfId_1;
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            values.put("stationId", stationID);
            values.put("devId", devId);
            values.put("addr", address);
            values.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(values);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The emitter is handed to RequestSender, so this method emits nothing itself when the
            // send goes through.
            new RequestSender().send(context, emitter, 1270, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is emitted as a normal value followed by onComplete, so subscribers get
            // a result bean rather than onError.
            CurveExistenceBean bean = new CurveExistenceBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.connect_server_fail);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
