/*
 * Requests the list of devices under the current station, filtered by the fixed device type 47.
 * The station ID, or "" when there is no station or no ID, is serialized to JSON with Gson and
 * sent through RequestSender under command 7036 with a last argument of 0. An exception while
 * building the request becomes an ElectricBean with result -1112 that is emitted and completed.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求电站下的设备列表
 */
public class ElectricInfoRequest implements ObservableOnSubscribe<ElectricBean> {

    public final BatteryAnalysisActivity activity;

    public final Context context;

    public ElectricInfoRequest(BatteryAnalysisActivity activity, Context context) {

        this.activity = activity;

        this.context = context;

    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {

        try {

            // 请求JSON
            Map<String, Object> jsonMap = new HashMap<>();

            StationBean stationBean = StationManager.getInstance().getStation();

            String stationID = "";

            if (null != stationBean) {

                stationID = stationBean.getStationID();

            }

            // TextUtils.isEmpty treats null and "" alike, so a station without an ID still sends
            // the key with an empty value.
            jsonMap.put("stationId", TextUtils.isEmpty(stationID) ? "" : stationID);
            jsonMap.put("devType", 47);
            jsonMap.put("userData", 0);

            // 序列化json
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            String string = jsonSerializer.toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);

            RequestSender requestSender = new RequestSender();
            // The emitter is passed on, so the response is produced by RequestSender and not by
            // this method.
            requestSender.send(context, emitter, 7036, 1, string, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ElectricBean bean = new ElectricBean();

            bean.result = -1112;

            bean.desc = context.getString(R.string.error_in_parsing_data);

            emitter.onNext(bean);
            emitter.onComplete();
        }

    }

}
