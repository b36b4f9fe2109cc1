/*
 * Builds the point-table dictionary request for the device selected in MDDictionaryActivity and
 * passes it with the emitter to RequestSender. The station id comes from StationManager, and the
 * device serial and address from the activity's electric bean, read at subscribe time. On success
 * nothing is emitted here. If building throws, it emits one DictionaryBean with result -1112 and
 * the parsing-error text, then completes.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 作用: 点表信息字典发送
 */

public class DictionarySubscriber implements ObservableOnSubscribe<DictionaryBean>{
    /**
     * Read only through MDDictionaryActivity's static getElectricBean.
     */
    public final MDDictionaryActivity activity;
    public final Context context;
    public DictionarySubscriber(MDDictionaryActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> subscriber) {
        try{
            Map<String, Object> map = new HashMap();

            StationBean station = StationManager.getInstance().getStation();
            // A missing station, or a null or empty id, is sent as "".
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            // No bean gives "-1", and a bean with an empty serial gives "", so the request tells
            // the two apart.
            String deviceId = MDDictionaryActivity.getElectricBean(activity) == null?"-1":MDDictionaryActivity.getElectricBean(activity).getElectricSerialNum();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }

            // -1 when no electric bean is selected.
            int addr = MDDictionaryActivity.getElectricBean(activity) == null?-1:MDDictionaryActivity.getElectricBean(activity).getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", deviceId);
            map.put("addr", addr);
            // type and userData are both 0 for the dictionary request.
            map.put("type", 0);
            map.put("userData", 0);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendRequest(context, subscriber, 1294, 1, json, 3);
        }catch (Exception e){
            e.printStackTrace();

            // Fallback item so DictionaryResultCallback2 reaches its result != 0 branch and still
            // starts the telecontrol load.
            DictionaryBean batteryPackBean = new DictionaryBean();
            batteryPackBean.result = -1112;
            batteryPackBean.desc = this.context.getString(R.string.error_in_parsing_data);
            subscriber.onNext(batteryPackBean);
            subscriber.onComplete();
        }
    }
}
