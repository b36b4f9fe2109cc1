/*
 * Builds the dictionary-table query from the current station and the device selected in
 * TelecomPowerActivity, serializes it to JSON with Gson, and hands it to RequestSender as command
 * 1294 together with the emitter that delivers the reply. If building or sending throws, it emits
 * a single failure bean with result -1112 and the request-error text and then completes, matching
 * the bean DictionaryErrorMapper produces.
 */
package app.telecom.power.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 查询数据表抽取类
 */
public class DictionarySubscriber implements ObservableOnSubscribe<DictionaryBean> {
    public final TelecomPowerActivity activity;
    public final Context appContext;

    public DictionarySubscriber(TelecomPowerActivity context, Context application) {
		activity = context;
        appContext = application;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> mapRequest = new HashMap<>();
            String locStationId = "";
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station gives an empty stationId, never a null field in the JSON.
            if (stationBean == null) {
                locStationId = "";
            } else {
                locStationId = stationBean.getStationID();
            }

            // getStationID may return null; TextUtils.isEmpty treats null as empty, so the value
            // becomes "" before serialization.
            if (TextUtils.isEmpty(locStationId)) {
                locStationId = "";
            }

            String serialNum = "-1";
            // With no selected device, devId stays "-1" because that value is not empty; a device
            // whose serial is null or empty gives "" instead.
            if (TelecomPowerActivity.getElectricBean(activity) == null) {
                serialNum = "-1";
            } else {
                serialNum = TelecomPowerActivity.getElectricBean(activity).getElectricSerialNum();
            }
            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            int address = -1;
            // With no selected device, addr is sent as -1.
            if (TelecomPowerActivity.getElectricBean(activity) == null) {
                address = -1;
            } else {
                address = TelecomPowerActivity.getElectricBean(activity).getElectricAddress();
            }

            mapRequest.put("stationId", locStationId);
            mapRequest.put("devId", serialNum);
            mapRequest.put("addr", address);
            // type and userData are fixed at 0 for this query.
            mapRequest.put("type", 0);
            mapRequest.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(mapRequest);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // The last argument is fixed at 3 here, while ModuleDetailSubscriber passes the device
            // protocol type in the same position.
            new RequestSender().sendRequest(appContext, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean logBean = new DictionaryBean();
            logBean.result = -1112;
            logBean.desc = appContext.getString(R.string.str_request_error);
            // onNext followed by onComplete lets subscribers see one failure result and then a
            // normal end of the stream, not an error.
            emitter.onNext(logBean);
            emitter.onComplete();
        }
    }
}
