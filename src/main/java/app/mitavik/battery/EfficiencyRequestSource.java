/*
 * On subscription, builds the JSON body for a battery efficiency request and hands it, together
 * with the emitter, to RequestSender, which then emits the response. The station comes from
 * StationManager and the time from the activity's picked time. The pick must therefore be set
 * before anyone subscribes.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class EfficiencyRequestSource implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final BatteryAnalysisActivity activity;
    public final Context context;

    public EfficiencyRequestSource(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws UnsupportedEncodingException {
        String stationId = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            stationId = new String(stationId.getBytes("utf-8"));
        }
        // 拼接电站Id与时间参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("stationId", stationId);
        // Only the padded range start is sent as time, together with the picker's type; the range
        // end is not part of this request.
        map.put("time", BatteryAnalysisActivity.getTimePicked(activity).timeStart);
        map.put("type", BatteryAnalysisActivity.getTimePicked(activity).timeType);
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        // 1239 and 1 are passed on unchanged; MicroGridRequestSource builds the same kind of body
        // but passes 1240.
        new RequestSender().sendRequest(context,
                emitter,
                1239,
                1,
                string);
    }
}
