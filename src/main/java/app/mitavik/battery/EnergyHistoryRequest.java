/*
 * Requests the grid/off-grid time statistics for the current station over the time picker's range
 * and type. It serializes the fields to JSON with Gson and sends them through
 * RequestSender.sendRequest under command 1241. There is no try/catch here, unlike the other
 * requests. An exception, including the declared UnsupportedEncodingException, leaves subscribe
 * and reaches the stream as an error instead of being emitted as a failure bean.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.ParallelOffNetworkActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求并网与离网时间的统计数据
 */
public class EnergyHistoryRequest implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {

    public final ParallelOffNetworkActivity activity;

    public final Context context;

    public EnergyHistoryRequest(ParallelOffNetworkActivity activity, Context context) {

        this.activity = activity;

        this.context = context;

    }

    @Override
    public void subscribe(ObservableEmitter<EnergyStorageEfficiencyBean> emitter) throws UnsupportedEncodingException {

        // Requires a current station: the result of getStation() is dereferenced without a null
        // check.
        String stationID = StationManager.getInstance().getStation().getStationID();

        if (!TextUtils.isEmpty(stationID)) {
            // getBytes with a named charset is what declares UnsupportedEncodingException. new
            // String(bytes) decodes with the platform default charset.
            byte[] bs = stationID.getBytes("utf-8");
            stationID = new String(bs);
        }

        // 请求JSON
        Map<String, Object> jsonMap = new HashMap<>();

        jsonMap.put("stationId", stationID);

        // The time picker must be non-null, since it is read three times without a check. Its
        // timeType is sent directly as "type".
        jsonMap.put("startTime", ParallelOffNetworkActivity.getTimePick(activity).timeStart);

        jsonMap.put("endTime", ParallelOffNetworkActivity.getTimePick(activity).timeEnd);

        jsonMap.put("type", ParallelOffNetworkActivity.getTimePick(activity).timeType);

        jsonMap.put("userData", 0);

        com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();

        String string = jsonSerializer.toJson(jsonMap);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);

        RequestSender requestSender = new RequestSender();

        // This request uses sendRequest rather than send, and the last argument is 0.
        requestSender.sendRequest(context, emitter, 1241, 1, string, 0);

    }

}
