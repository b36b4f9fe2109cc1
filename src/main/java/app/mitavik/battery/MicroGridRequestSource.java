/*
 * On subscription, builds the micro-grid analysis request from the current station and the
 * activity's PV time pick. It serializes the body with Gson and hands it, with the emitter, to
 * RequestSender, which then emits the response. Apart from the time source, it matches
 * EfficiencyRequestSource, which passes 1239 where this class passes 1240.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.MicroGridAnalysisActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 微网 网络请求数据源
 */
public class MicroGridRequestSource implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {
    public final MicroGridAnalysisActivity activity;
    public final Context context;

    public MicroGridRequestSource(MicroGridAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws UnsupportedEncodingException {
        // getStation() is used without a check, so a station must already be selected when the
        // Observable is subscribed.
        String stationId = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            stationId = new String(stationId.getBytes("utf-8"));
        }
        // 拼接电站Id与时间参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("stationId", stationId);
        // time and type both come from getPvTimePick, which must be non-null here; the pick's end
        // time is not sent.
        map.put("time", MicroGridAnalysisActivity.getPvTimePick(activity).timeStart);
        map.put("type", MicroGridAnalysisActivity.getPvTimePick(activity).timeType);
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        new RequestSender().sendRequest(context,
                emitter,
                1240,
                1,
                string);
    }
}
