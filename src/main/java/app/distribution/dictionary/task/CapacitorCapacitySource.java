/*
 * Builds the capacitor capacity request from the current station and the activity's electric
 * device, then passes the emitter to RequestSender with command 1281. The result is delivered to
 * CapacitorCapacityObserver. An exception while building or sending is emitted as a failure bean
 * followed by completion, instead of as an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

// 发送请求
public class CapacitorCapacitySource implements ObservableOnSubscribe<ModuleDetailCapacityBean> {

    public final Context context;
    public final MDDCapacitorActivity activity;

    public CapacitorCapacitySource(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleDetailCapacityBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();

            // A null station and an empty station ID both leave stationId as "", so the JSON
            // always carries the key.
            String stationID = "";
            StationBean station = StationManager.getInstance().getStation();
            if (station != null) {
                stationID = station.getStationID();
            }
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }

            String devId = "";
            // With no electric bean, serialNum is "-1", which is non-empty and is therefore sent
            // as devId, and addr falls back to -1. A bean with an empty serial number sends devId
            // "".
            String serialNum = MDDCapacitorActivity.getElectricBean(activity) == null ? "-1" : MDDCapacitorActivity.getElectricBean(activity).getElectricSerialNum();
            if (!TextUtils.isEmpty(serialNum)) {
                devId = serialNum;
            }
            int addr = MDDCapacitorActivity.getElectricBean(activity) == null ? -1 : MDDCapacitorActivity.getElectricBean(activity).getElectricAddress();
            map.put("stationId", stationID);
            map.put("devId", devId);
            map.put("addr", addr);
            // Unlike the battery pack capacity request, userData is fixed at 0 both in the JSON
            // and as the last argument of sendRequest.
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1281, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // This failure bean matches what CapacitorCapacityErrorMapper produces, so the
            // observer's non-zero result branch handles both failure paths.
            ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.str_server_err);

            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
