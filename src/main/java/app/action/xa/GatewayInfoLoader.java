/*
 * Requests the gateway list by sending a JSON body with the station ID and userData 0 through
 * RequestSender under code 0x579. The emitter is passed along for the reply. A missing station or
 * an empty ID sends "".
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.GatewayManagerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class GatewayInfoLoader implements ObservableOnSubscribe<GatewayBean> {

    public final GatewayManagerActivity activity;
    public final Context context;

    public GatewayInfoLoader(GatewayManagerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<GatewayBean> emitter) {
        StationBean station = GatewayManagerActivity.accessStationBean(activity);
        String stationId = station == null ? "" : station.getStationID();
        // A null ID becomes "", so the JSON always has a stationId string.
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        Map<String, Object> body = new HashMap<>();
        body.put("stationId", stationId);
        body.put("userData", 0);
        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
        String json = jsonSerializer.toJson(body);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        RequestSender requestSender = new RequestSender();
        // There is no catch here. An exception thrown in subscribe goes to RxJava's onError, not
        // to a -1112 bean.
        requestSender.send(context, emitter, 0x579, 1, json, 0);
    }
}
