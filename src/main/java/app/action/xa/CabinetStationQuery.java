/*
 * Asks for station data by sending a JSON body with the station ID and userData 0 through
 * RequestSender under code 0x57A. The sender gets the emitter and so produces the reply. A missing
 * station or an empty ID sends "".
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CabinetStationQuery implements ObservableOnSubscribe<CabinetBean> {

    public final CabinetConfigActivity activity;
    public final Context context;

    public CabinetStationQuery(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CabinetBean> emitter) {
        try {
            Map<String, Object> body = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            // isEmpty treats null and "" the same, so the body always carries a stationId string.
            body.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            body.put("userData", 0);
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            // The map is a HashMap, so the two keys may appear in either order, as in
            // {"stationId":"S1","userData":0}.
            String json = jsonSerializer.toJson(body);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context, emitter, 0x57A, 1, json, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            CabinetBean cabinetBean = new CabinetBean();
            cabinetBean.result = -1112;
            cabinetBean.desc = context.getString(R.string.network_timeout);
            emitter.onNext(cabinetBean);
            emitter.onComplete();
        }
    }
}
