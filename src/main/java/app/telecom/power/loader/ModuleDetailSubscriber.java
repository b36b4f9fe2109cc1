/*
 * Builds the module-detail request from the current station and the device selected in
 * TelecomPowerActivity, serializes it to JSON with Gson, and sends it through RequestSender as
 * command 1281 with the device protocol type, so the emitter receives the ModuleDetailCapacityBean
 * that ModuleDetailLoader handles. Any exception while building or sending produces one failure
 * bean with result -1112 and the request-error text, followed by completion. With no device, the
 * defaults are devId "", addr 0 and protocol -1, which differ from the defaults in
 * DictionarySubscriber.
 */
package app.telecom.power.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询模块请求
 */
public class ModuleDetailSubscriber implements ObservableOnSubscribe<ModuleDetailCapacityBean> {
    public final TelecomPowerActivity activity;
    public final Context appContext;

    public ModuleDetailSubscriber(TelecomPowerActivity context, Context application) {
		activity = context;
        appContext = application;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleDetailCapacityBean> emitter) {
        try {
            Map<String, Object> mapRequest = new HashMap<>();
            String locStationId = "";
            StationBean stationBean = StationManager.getInstance().getStation();
            if (stationBean == null) {
                locStationId = "";
            } else {
                locStationId = stationBean.getStationID();
            }
            // getStationID may return null; TextUtils.isEmpty covers null, so the field becomes
            // "".
            if (TextUtils.isEmpty(locStationId)) {
                locStationId = "";
            }
            String serialNum = "";
            if (TelecomPowerActivity.getElectricBean(activity) == null) {
                serialNum = "";
            } else {
                serialNum = TelecomPowerActivity.getElectricBean(activity).getElectricSerialNum();
            }

            // A device whose serial is null or empty is sent with devId "".
            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            int address = 0;
            if (TelecomPowerActivity.getElectricBean(activity) == null) {
                address = 0;
            } else {
                address = TelecomPowerActivity.getElectricBean(activity).getElectricAddress();
            }

            int nProtocol = -1;
            // The protocol type drives three places: the devType and userData fields, and the last
            // RequestSender argument; with no device all three get -1.
            if (TelecomPowerActivity.getElectricBean(activity) == null) {
                nProtocol = -1;
            } else {
                nProtocol = TelecomPowerActivity.getElectricBean(activity).getElectricProtocolType();
            }


            mapRequest.put("stationId", locStationId);
            mapRequest.put("devId", serialNum);
            mapRequest.put("addr", address);
            // devType and userData both carry the protocol type here, while the dictionary query
            // sends fixed values in its own fields.
            mapRequest.put("devType", nProtocol);
            mapRequest.put("userData", nProtocol);
            String json = new com.google.gson.Gson().toJson(mapRequest);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            //发送请求
            new RequestSender().sendRequest(appContext, emitter, 1281, 1, json, nProtocol);
        } catch (Exception e) {
            e.printStackTrace();
            ModuleDetailCapacityBean logBean = new ModuleDetailCapacityBean();
            logBean.result = -1112;
            logBean.desc = appContext.getString(R.string.str_request_error);
            // Emitting and then completing ends the stream normally with a single failure result,
            // not an error.
            emitter.onNext(logBean);
            emitter.onComplete();
        }
    }
}
