/*
 * Builds the dictionary query for the telecom power detail screen and sends it through
 * RequestSender with code 1294 and a final argument of 3. For device type 24 the device ID and
 * address come from the gateway bean; otherwise they come from the electric bean. If the chosen
 * bean is absent they stay at "-1" and -1. Parameters are serialised with Gson. Any exception
 * emits one DictionaryBean with result -1112 and completes the emitter.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TelecomPowerDictionaryRequest implements ObservableOnSubscribe<DictionaryBean> {
    public final TelecomPowerDetailActivity telecomActivity;
    public final Context appContext;

    public TelecomPowerDictionaryRequest(TelecomPowerDetailActivity activity, Context context) {
        this.telecomActivity = activity;
        this.appContext = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean mStation = StationManager.getInstance().getStation();
            String stationUUID = mStation == null ? "" : mStation.getStationID();
            if (TextUtils.isEmpty(stationUUID)) {
                stationUUID = "";
            }
            // These defaults remain when the selected bean is null, so the request then goes out
            // with devId "-1" and addr -1.
            String serialNum = "-1";
            int addr = -1;
            // Device type 24 reads the gateway device, all others read the electric device
            switch (TelecomPowerDetailActivity.getElectricDeviceType(telecomActivity)) {
                case 24:
                    if (TelecomPowerDetailActivity.getGatewayBean(telecomActivity) != null) {
                        serialNum = TelecomPowerDetailActivity.getGatewayBean(telecomActivity).getGatewayId2();
                    }
                    if (TelecomPowerDetailActivity.getGatewayBean(telecomActivity) != null) {
                        addr = TelecomPowerDetailActivity.getGatewayBean(telecomActivity).getAddress2();
                    }
                    break;
                default:
                    if (TelecomPowerDetailActivity.getElectricBean(telecomActivity) != null) {
                        serialNum = TelecomPowerDetailActivity.getElectricBean(telecomActivity).getElectricSerialNum();
                    }
                    if (TelecomPowerDetailActivity.getElectricBean(telecomActivity) != null) {
                        addr = TelecomPowerDetailActivity.getElectricBean(telecomActivity).getElectricAddress();
                    }
                    if (TelecomPowerDetailActivity.getElectricBean(telecomActivity) != null) {
                        TelecomPowerDetailActivity.getElectricBean(telecomActivity).getElectricProtocolType();
                    }
                    break;
            }

            // Only a null or empty serial number becomes an empty string; the "-1" default is
            // kept.
            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            params.put("stationId", stationUUID);
            params.put("devId", serialNum);
            params.put("addr", addr);
            // Type is fixed at 0 here, whatever the device type.
            params.put("type", 0);
            params.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // Uses request code 1294, the same as DCPowerElectricRequest, but with 3 as the last
            // argument instead of 0.
            new RequestSender().sendRequest(appContext, emitter, 1294, 1,
                    json, 3);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures while reading the activity's beans, building the JSON or sending the
            // request end here. The bean gets result -1112 and the generic failure text from the
            // stored context.
            DictionaryBean dictionaryBean = new DictionaryBean();
            dictionaryBean.result = -1112;
            dictionaryBean.desc = appContext.getString(R.string.text_request_data_failure);
            emitter.onNext(dictionaryBean);
            emitter.onComplete();
        }
    }
}
