/*
 * Sends the electric-meter query for the current station with device type 19 when the observable
 * is subscribed. As with the cabinet source, any exception while building or sending is turned
 * into an emitted ElectricBean with result -1112 and the parse-error text, followed by completion.
 * ElectricListCallback then shows it as a failure instead of the stream erroring.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ElectricDataSource implements ObservableOnSubscribe<ElectricBean> {
    public final DCPowerActivity activity;
    public final Context context;

    public ElectricDataSource(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            String stationId;
            Map<String, Object> param = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or an empty id is sent as an empty string rather than being left
            // out.
            stationId = station == null ? "" : station.getStationID();
            param.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            // The same value 19 is passed as the fifth MainFragmentBean argument when
            // ElectricListCallback builds the pages.
            param.put("devType", 19);
            param.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(param);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 7036, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
