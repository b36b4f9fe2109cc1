/*
 * Sends the electric detail request for DCPowerDetailActivity when the stream is subscribed. It
 * builds a JSON map with the station id, the activity's bean's serial number as devId, its address
 * and userData 0, and passes it to RequestSender together with the emitter. Unlike
 * DictionarySubscriber, it sends no type key and passes 0 as the last argument instead of 3. Any
 * exception emits a result -1112 bean with the string_dccom message and completes.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.R;

public class ElectricDetailSubscriber implements ObservableOnSubscribe<ElectricBean> {
    public final DCPowerDetailActivity activity;
    public final Context context;

    public ElectricDetailSubscriber(DCPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or an empty station id both send an empty stationId.
            String stationID = (station == null) ? "" : station.getStationID();
            stationID = (TextUtils.isEmpty(stationID)) ? "" : stationID;
            // Without a bean, devId is "-1" and addr is -1; an empty serial number is sent as "".
            String devId = (DCPowerDetailActivity.getElectricBean(activity) == null) ? "-1"
                    : DCPowerDetailActivity.getElectricBean(activity).getElectricSerialNum();
            devId = (!TextUtils.isEmpty(devId)) ? devId : "";
            int addr = (DCPowerDetailActivity.getElectricBean(activity) == null) ? -1 : DCPowerDetailActivity.getElectricBean(activity).getElectricAddress();

            jsonMap.put("stationId", stationID);
            jsonMap.put("devId", devId);
            jsonMap.put("addr", addr);
            jsonMap.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1294, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean errorBean = new ElectricBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.string_dccom);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
