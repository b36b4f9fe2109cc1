/*
 * Builds the JSON body for the feeder module-capacity query and sends it through RequestSender
 * with the subscriber's emitter. The station id, device serial number and address come from
 * StationManager and the activity's electric bean, using the same fallbacks as the dictionary
 * request. The body has no "type" key, and send receives 1281 and 1. If anything in the try block
 * throws, one bean with result -1112 and the connection-failure text is emitted, then the stream
 * completes, so the subscriber gets a value and not an error.
 */
package app.telecom.power.loader;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.FeederInsulationDetectorActivity;

import app.config.StationManager;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class FeederModuleRequest implements ObservableOnSubscribe<ModuleDetailCapacityBean> {
    public final FeederInsulationDetectorActivity activity;
    /**
     * Used twice: as the "userData" field in the JSON and as the last argument to send.
     */
    public final int userData;
    public final Context context;
    public FeederModuleRequest(FeederInsulationDetectorActivity activity, int userData, Context context) {
        this.activity = activity;
        this.userData = userData;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleDetailCapacityBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // With no electric bean the device id is "-1", which survives the empty check below. A
            // bean whose serial number is null or empty gives "".
            String devId = FeederInsulationDetectorActivity.getElectricBean(activity) == null
                    ? "-1"
                    : FeederInsulationDetectorActivity.getElectricBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            // The address falls back to -1 when there is no electric bean.
            int addr = FeederInsulationDetectorActivity.getElectricBean(activity) == null
                    ? -1
                    : FeederInsulationDetectorActivity.getElectricBean(activity).getElectricAddress();
            params.put("stationId", stationId);
            params.put("devId", devId);
            params.put("addr", addr);
            // This map has no "type" entry, unlike the dictionary request.
            params.put("userData", userData);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            // userData is passed as the last argument, where the dictionary request passes 3.
            requestSender.send(context, emitter, 1281, 1, json, userData);
        } catch (Exception e) {
            e.printStackTrace();
            ModuleDetailCapacityBean module = new ModuleDetailCapacityBean();
            module.result = -1112;
            module.desc = context.getString(R.string.conn_hosts_fail);
            emitter.onNext(module);
            emitter.onComplete();
        }
    }
}
