/*
 * Requests the hardware module configuration for the current station. The station ID from
 * StationManager, or "" when there is none, goes with userData 0 into a JSON body. The body is
 * sent with command code 1401, and RequestSender gets the emitter for the GatewayBean result.
 */
package app.action.xa;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.GatewayBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * StationIdSubscriber    => 获取站点硬件模块配置
 *
 */
public class StationIdSubscriber implements ObservableOnSubscribe<GatewayBean> {
    public final CabinetConfigActivity activity;
    public final Context context;

    public StationIdSubscriber(CabinetConfigActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<GatewayBean> emitter) {
        StationBean stationBean = StationManager.getStationManager().getStation();
        String stationID = stationBean == null ? "" : stationBean.getStationID();
        // A missing station and a null or empty ID both end as "", so stationId is always a
        // string.
        stationID = TextUtils.isEmpty(stationID) ? "" : stationID;
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("stationId", stationID);
        requestMap.put("userData", 0);
        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
        String json = jsonSerializer.toJson(requestMap);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->" + "string=" + json);
        RequestSender requestSender = new RequestSender();
        // Takes the same argument shape as the gateway-ID request, but with command 1401 and a
        // GatewayBean stream.
        requestSender.send(context, emitter, 1401, 1, json, 0);
    }
}
