/*
 * Sends the cabinet query for the current station when the observable is subscribed. Any exception
 * while building or sending the request is not passed to onError. Instead the emitter receives a
 * CabinetBean with result -1112 and the parse-error text, and then completes. Downstream code
 * therefore sees an ordinary failed result.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.DCPowerActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CabinetDataSource implements ObservableOnSubscribe<CabinetBean> {
    public final DCPowerActivity activity;
    public final Context context;

    public CabinetDataSource(DCPowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CabinetBean> emitter) {
        try {
            String stationId;
            Map<String, Object> param = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or an empty id is sent as an empty string, so the stationId key is
            // always present in the JSON.
            stationId = station == null ? "" : station.getStationID();
            param.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            param.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(param);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 1402, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            CabinetBean bean = new CabinetBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
