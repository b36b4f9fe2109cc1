/*
 * Builds the transformer information request from the current station and the activity's
 * transformer info, then hands the JSON and the Rx emitter to RequestSender, which is left to emit
 * the ModuleTeleControlBean reply. Unlike the other request classes here, it has no catch block,
 * so an exception is not turned into a failure bean in this method.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

public class TransformerInfoRequest implements ObservableOnSubscribe<ModuleTeleControlBean> {

    public final MDTransformerActivity activity;
    public final Context context;

    public TransformerInfoRequest(MDTransformerActivity activity, Context context){
       this.activity = activity;
       this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter emitter) {
        // A missing station or an empty station id is sent as an empty string.
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();//全局变量获得，不需要改缓存
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;//电站编号

        // This request uses tsfId_5 and tsfId_6, not the tsfId_1 and tsfId_2 used for curves;
        // without transformer info the device id is an empty string and the address is -1.
        String moduleNumber = MDTransformerActivity.getTransformerInfo(activity) == null ? "" : MDTransformerActivity.getTransformerInfo(activity).tsfId_5;//设备编号
        moduleNumber = TextUtils.isEmpty(moduleNumber) ? "" : moduleNumber;

        int functionGroup = MDTransformerActivity.getTransformerInfo(activity) == null ? -1 : MDTransformerActivity.getTransformerInfo(activity).tsfId_6;

        Map<String, Object> mapJSON = new HashMap<>();
        mapJSON.put("stationId", stationId);
        mapJSON.put("devId", moduleNumber);
        mapJSON.put("addr", functionGroup);
        // type and userData are both fixed at 3 here, while the other requests send userData 0.
        mapJSON.put("type", 3);
        mapJSON.put("userData", 3);
        String string = new Gson().toJson(mapJSON);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

        RequestSender sender = new RequestSender();
        sender.send(context, emitter, 1233, 1, string, 0);
    }
}
