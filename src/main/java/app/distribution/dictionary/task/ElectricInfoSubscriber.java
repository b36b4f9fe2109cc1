/*
 * When subscribed, requests information for the selected electric device. The station id, device
 * serial number, address, type 3 and userData 3 are serialized to JSON and sent through
 * RequestSender with code 1233. The emitter goes with the request, so replies reach subscribers as
 * ModuleTeleControlBean. There is no catch here, so an exception while building the request is
 * left to RxJava's create, which routes it to onError.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ElectricInfoSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {

    public final MDDictionaryActivity activity;
    public final Context context;

    public ElectricInfoSubscriber(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        String tempStationId = "", electricId = "";
        int electricAddress = -1;
        // A missing station gives an empty id, and a null id from the station bean is turned into
        // "" by the check below.
        if (stationBean == null) {
            tempStationId = "";
        } else {
            tempStationId = stationBean.getStationID();
        }

        if (!TextUtils.isEmpty(tempStationId)) {
        } else {
            tempStationId = "";
        }

        String tempElectricSerialNum = null;

        // No selected bean sends devId "-1", while a bean with a null or empty serial sends "".
        if (MDDictionaryActivity.getElectricBean(activity) == null) {
            tempElectricSerialNum = "-1";
        } else {
            tempElectricSerialNum = MDDictionaryActivity.getElectricBean(activity).getElectricSerialNum();
        }

        if (!TextUtils.isEmpty(tempElectricSerialNum)) {
            electricId = tempElectricSerialNum;
        } else {
            electricId = "";
        }
        // Without a bean the address is -1, unlike the curve request, which sends 0 in the same
        // case.
        if (MDDictionaryActivity.getElectricBean(activity) == null) {
            electricAddress = -1;
        } else {
            electricAddress = MDDictionaryActivity.getElectricBean(activity).getElectricAddress();
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("stationId", tempStationId);
        params.put("devId", electricId);
        params.put("addr", electricAddress);
        params.put("type", 3);
        params.put("userData", 3);
        Gson json = new Gson();
        String string = json.toJson(params);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
        RequestSender sender = new RequestSender();
        // The last argument is a fixed 0 here, where the curve request passes the activity's
        // current combination id.
        sender.send(context, emitter, 1233, 1, string, 0);

    }
}
