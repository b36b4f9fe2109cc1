/*
 * Builds the code 1233 request for the MDParallePowerActivity screen when subscribed. The station
 * ID, the electric bean's serial number and address, and type and userData both set to 5 are
 * serialized with Gson and sent through RequestSender. The ModuleTeleControlBean reply comes back
 * on the emitter. No exception is caught here, so a failure while building the parameters reaches
 * the stream as an error, which an onErrorReturn mapper can turn into a value.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class ParallelPowerTeleRequestSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerTeleRequestSubscriber(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        String stationId = "";
        String devId = "";
        int addr = -1;
        // Both are 5 here, where ParallelPowerRequestSubscriber sends 0;
        // TransformerRequestSubscriber2 sends the same code 1233 with the same two values.
        int type = 5;
        int userData = 5;
        // The raw-typed map holds String and int values together, and Gson writes each by its
        // runtime type.
        Map param = new HashMap<>();
        /*-----------------封装请求参数---------------*/
        StationBean station = StationManager.getInstance().getStation();
        stationId = station == null ? "" : station.getStationID();
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // A missing electric bean gives devId "-1" and addr -1; a bean with an empty serial gives
        // devId "" but keeps its own address.
        devId = MDParallePowerActivity.getElectricBean(activity) == null ? "-1" : MDParallePowerActivity.getElectricBean(activity).getElectricSerialNum();
        devId = TextUtils.isEmpty(devId) ? "" : devId;
        addr = MDParallePowerActivity.getElectricBean(activity) == null ? -1 : MDParallePowerActivity.getElectricBean(activity).getElectricAddress();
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
