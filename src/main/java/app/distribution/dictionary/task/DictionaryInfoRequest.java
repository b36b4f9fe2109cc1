/*
 * Sends a type-5 request with code 1233 for the dictionary screen's current device. It includes
 * the station ID and the device serial and address from the MDDictionaryActivity's electric bean.
 * Unlike the other request tasks here, it has no try/catch. Any exception thrown while building
 * the body therefore reaches the Observable as an error rather than as a -1112 reply.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DictionaryInfoRequest implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final MDDictionaryActivity activity;
    public final Context context;

    public DictionaryInfoRequest(MDDictionaryActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationID = stationBean == null ? "" : stationBean.getStationID();
        if(TextUtils.isEmpty(stationID))stationID = "";

        // With no electric bean, devId is "-1" and addr is -1. A bean with an empty serial sends
        // "" instead.
        String electricDevID = MDDictionaryActivity.getElectricBean(activity) == null ? "-1" : MDDictionaryActivity.getElectricBean(activity).getElectricSerialNum();
        if(TextUtils.isEmpty(electricDevID))electricDevID = "";

        int electricAddress = MDDictionaryActivity.getElectricBean(activity) == null ? -1 : MDDictionaryActivity.getElectricBean(activity).getElectricAddress();
        // The same value 5 fills both the "type" and "userData" fields.
        int actionType = 5;
        Map<String,Object> bodyMap = new HashMap<>();
        bodyMap.put("stationId",stationID);
        bodyMap.put("devId",electricDevID);
        bodyMap.put("addr",electricAddress);
        bodyMap.put("type",actionType);
        bodyMap.put("userData",actionType);
        String string = new com.google.gson.Gson().toJson(bodyMap);

        LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+string);
        RequestSender requestSender = new RequestSender();
        requestSender.send(context,emitter,1233,1,string,0);
    }
}
