/*
 * Builds the code 1233 request for the MDTransformerActivity screen when subscribed. It takes the
 * device ID and address from the activity's transformer JSON bean (tsfId_1 and tsfId_2) and sends
 * type and userData as 5, the same values ParallelPowerTeleRequestSubscriber sends for its screen.
 * The JSON goes through RequestSender, which delivers the ModuleTeleControlBean reply on the
 * emitter. Nothing is caught here, so an exception while building the request reaches the stream
 * as an error.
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

public class TransformerRequestSubscriber2 implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final MDTransformerActivity activity;
    public final Context context;

    public TransformerRequestSubscriber2(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        String stationId = "";
        String devId = "";
        int addr = -1;
        int type = 5;
        int userData = 5;
        // The raw-typed map holds String and int values together, and Gson writes each by its
        // runtime type.
        Map param = new HashMap<>();
        /*-----------------封装请求参数---------------*/
        StationBean station = StationManager.getInstance().getStation();
        stationId = station == null ? "" : station.getStationID();
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // Without a transformer bean devId is "", not the "-1" the parallel power requests use,
        // and addr is -1.
        devId = MDTransformerActivity.getTransformerJson(activity) == null ? "" : MDTransformerActivity.getTransformerJson(activity).tsfId_1;
        devId = TextUtils.isEmpty(devId) ? "" : devId;
        // tsfId_2 is sent as the address as it is, with no range check.
        addr = MDTransformerActivity.getTransformerJson(activity) == null ? -1 : MDTransformerActivity.getTransformerJson(activity).tsfId_2;
        param.put("stationId", stationId);
        param.put("devId", devId);
        param.put("addr", addr);
        param.put("type", type);
        param.put("userData", userData);
        String json = new com.google.gson.Gson().toJson(param);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

        /*-----------------创建发送者---------------*/
                new RequestSender().send(context, emitter, 1233, 1, json, 0);



    }
}
