/*
 * Builds and sends the cabinet list request when the stream is subscribed. The current station ID
 * and a userData of 0 are serialized to JSON with Gson and handed to RequestSender with code 1402,
 * which delivers the reply through the emitter. Any exception while building or sending becomes a
 * CabinetBean with result -1112 and the timeout text, which is emitted and followed by completion,
 * so the observer sees a failed result instead of an error.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class CabinetRequestSubscriber implements ObservableOnSubscribe<CabinetBean> {

    public final CabinetListFragment fragment;
    public final Context context;

    public CabinetRequestSubscriber(CabinetListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CabinetBean> emitter) {
        try {
            String stationId = "";
            String json = null;
            Map param = new HashMap<>();

            StationBean station = StationManager.getInstance().getStation();
            // A missing station and an empty ID both become "", so the JSON carries stationId as
            // an empty string rather than null.
            stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            param.put("stationId", stationId);
            param.put("userData", 0);

            json = new com.google.gson.Gson().toJson(param);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 1402, 1, json, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            CabinetBean cabinetBean = new CabinetBean();
            cabinetBean.result = -1112;
            cabinetBean.desc = context.getString(R.string.error_timeout_summary);
            emitter.onNext(cabinetBean);
            emitter.onComplete();
        }
    }

}
