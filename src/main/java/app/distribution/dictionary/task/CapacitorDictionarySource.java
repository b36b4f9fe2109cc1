/*
 * Builds the capacitor dictionary request from the current station and the activity's electric
 * device, adds type 0, and passes the emitter to RequestSender with command 1294. The result type
 * is DictionaryBean. An exception while building or sending is emitted as a DictionaryBean failure
 * followed by completion, instead of as an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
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
public class CapacitorDictionarySource implements ObservableOnSubscribe<DictionaryBean> {

    public final Context context;
    public final MDDCapacitorActivity activity;

    public CapacitorDictionarySource(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();

            // A null station and an empty station ID both leave stationId as "", so the key is
            // always present.
            String stationID = "";
            StationBean station = StationManager.getInstance().getStation();
            if (station != null) {
                stationID = station.getStationID();
            }
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }

            String devId = "";
            // With no electric bean, serialNum is "-1" and is sent as devId because it is
            // non-empty, and addr falls back to -1. A bean with an empty serial number sends devId
            // "".
            String serialNum = MDDCapacitorActivity.getElectricBean(activity) == null ? "-1" : MDDCapacitorActivity.getElectricBean(activity).getElectricSerialNum();
            if (!TextUtils.isEmpty(serialNum)) {
                devId = serialNum;
            }
            int addr = MDDCapacitorActivity.getElectricBean(activity) == null ? -1 : MDDCapacitorActivity.getElectricBean(activity).getElectricAddress();
            map.put("stationId", stationID);
            map.put("devId", devId);
            map.put("addr", addr);
            // type is fixed at 0 and userData at 0 in the JSON, while sendRequest receives 3 as
            // its last argument.
            map.put("type", 0);
            map.put("userData", 0);
            Gson jsonSerializer = new Gson();
            String json = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure carries result -1112 and the localized server-error text, the same
            // values used by the other request sources here.
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.str_server_err);

            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
