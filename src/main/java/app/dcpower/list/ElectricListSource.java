/*
 * Sends the device-list request for the current station. The station ID (empty when there is no
 * station or ID), type 7 and userData 0 are serialized to JSON, logged, and passed with the
 * emitter to RequestSender along with 7026, 1 and 3. Exceptions thrown along the way are emitted
 * as a -1112 failure ElectricBean followed by completion. That is the same shape
 * ElectricErrorMapper produces, so ElectricListObserver treats both cases alike.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 直接拉取设备信息列表，根据设备映射的图片 缓存一个可查看详情的设备实例
 */
public class ElectricListSource implements ObservableOnSubscribe<ElectricBean> {

    public final DCPowerFragment2 fragment;
    public final Context context;

    public ElectricListSource(DCPowerFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ElectricBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<>();

            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            // No device fields are sent; the cabinet filtering happens afterwards in
            // ElectricListObserver.
            params.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            params.put("type", 7);
            params.put("userData", 0);

            String json = new Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 7026, 1, json, 3);
        } catch (Exception ex) {
            ex.printStackTrace();

            ElectricBean bean = new ElectricBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
