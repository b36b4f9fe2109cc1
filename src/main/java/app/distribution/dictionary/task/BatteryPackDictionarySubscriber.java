/*
 * Builds the point-table dictionary request for the battery pack selected in
 * MDDBatteryPackActivity and hands it to RequestSender together with the emitter. The station id
 * comes from the StationManager singleton. The device serial and address come from the activity's
 * electric bean, and all three are read when the Observable is subscribed. On the success path
 * this method emits nothing itself. If building the request throws, the catch block emits a single
 * DictionaryBean with result -1112 and the parsing-error text, then completes, so the observer
 * still receives one item.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 作用: 电池包信息请求
 */

public class BatteryPackDictionarySubscriber implements ObservableOnSubscribe<DictionaryBean> {
    /**
     * Read only through MDDBatteryPackActivity's static getElectricBean to find the selected
     * device.
     */
    public final MDDBatteryPackActivity activity;
    /**
     * Supplies the error string and is passed on to RequestSender.
     */
    public final Context context;
    public BatteryPackDictionarySubscriber(MDDBatteryPackActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> subscriber) {
        try{
            Map<String, Object> map = new HashMap();

            StationBean station = StationManager.getInstance().getStation();
            // A missing station, or a station whose id is null or empty, ends up as "", so the
            // JSON always carries a stationId string.
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            // With no electric bean the id is "-1", but a bean whose serial is null or empty sends
            // "", so the two cases differ in the request.
            String deviceId = MDDBatteryPackActivity.getElectricBean(activity) == null?"-1":MDDBatteryPackActivity.getElectricBean(activity).getElectricSerialNum();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }

            // Address falls back to -1 when no bean is selected, matching the "-1" device id.
            int addr = MDDBatteryPackActivity.getElectricBean(activity) == null?-1:MDDBatteryPackActivity.getElectricBean(activity).getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", deviceId);
            map.put("addr", addr);
            // type and userData are both 0 here; BatteryPackModuleSubscriber sends 5 for both.
            map.put("type", 0);
            map.put("userData", 0);
            com.google.gson.Gson gson = new com.google.gson.Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendRequest(context, subscriber, 1294, 1, json, 3);
        }catch (Exception e){
            e.printStackTrace();

            // Fallback item so the chain reaches the observer's result != 0 branch instead of
            // ending in an error.
            DictionaryBean batteryPackBean = new DictionaryBean();
            batteryPackBean.result = -1112;
            batteryPackBean.desc = this.context.getString(R.string.error_in_parsing_data);
            subscriber.onNext(batteryPackBean);
            subscriber.onComplete();
        }
    }
}
