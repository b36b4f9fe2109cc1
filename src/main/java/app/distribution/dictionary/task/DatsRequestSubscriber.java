/*
 * Requests device data for the ATS screen. On subscription it reads the current station and the
 * activity's electric device, then builds a JSON map with stationId, devId, addr, and type and
 * userData both fixed at 3. It sends the map through RequestSender with code 0x4D1, handing over
 * an emitter typed for ModuleTeleControlBean. There is no try/catch, so an exception from the map
 * building, Gson, the log call or the sender leaves subscribe, and Observable.create turns it into
 * onError.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 以lambda表达式方式，发送type为3的设备请求
 */
public class DatsRequestSubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {

    public final MDDATSActivity activity;
    public final Context context;

    public DatsRequestSubscriber(MDDATSActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        Map<String, Object> commandChanged = new HashMap<>();
        StationBean stationBean = StationManager.getInstance().getStation();
        String stationId = stationBean == null ? "" : stationBean.getStationID();
        // A missing station or a null id becomes "".
        stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
        // No electric bean gives devId "-1", which is kept, and addr -1; an empty serial number
        // gives devId "".
        String devID = MDDATSActivity.getElectricBean(activity) == null ? "-1"
                : MDDATSActivity.getElectricBean(activity).getElectricSerialNum();
        devID = !TextUtils.isEmpty(devID) ? devID : "";
        int addr = MDDATSActivity.getElectricBean(activity) == null ? -1
                : MDDATSActivity.getElectricBean(activity).getElectricAddress();

        commandChanged.put("stationId", stationId);
        commandChanged.put("devId", devID);
        commandChanged.put("addr", addr);

        // The type is the constant 3 on every call; no bean or caller value can change it.
        commandChanged.put("type", 3);
        commandChanged.put("userData", 3);// 封装设值，方便在接收方获取
        String string = new Gson().toJson(commandChanged);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

        // 发送指令请求
        RequestSender sender = new RequestSender();
        // Replies for this request reach subscribers as ModuleTeleControlBean values through the
        // emitter, not as ResultJsonBean.
        sender.send(context, emitter, 0x4D1, 1, string, 0);
    }
}
