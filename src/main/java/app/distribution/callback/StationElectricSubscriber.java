/*
 * Builds and sends the request for the current station's electric data, emitting ElectricBean
 * replies. Normal replies come through RequestSender. If building or sending throws, a fallback
 * bean with result -1112 and the timeout text is emitted and the stream is completed, so
 * downstream code sees a value instead of an error.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取电房具体数据
 */
public class StationElectricSubscriber implements ObservableOnSubscribe<ElectricBean> {

    public final DistributionPlantFragment presenter;
    public final Context context;

    public StationElectricSubscriber(DistributionPlantFragment presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    /**
     * Builds the request JSON from the current station and sends it with command 1403.
     * RequestSender delivers the reply through the emitter.
     */
    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stb = StationManager.getInstance().getStation();
            // Stays empty when no station is set or the station has no ID, so the request is still
            // sent with an empty stationId instead of failing.
            String stationID = "";
            if (stb != null)
                stationID = stb.getStationID();
            map.put("stationId", TextUtils.isEmpty(stationID) ? "" : stationID);
            map.put("devType", 0);
            map.put("userData", 0);
            // Serializes to a JSON object with stationId, devType 0 and userData 0; the key order
            // follows the HashMap.
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+json);

            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1403, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.timeout_hints);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
