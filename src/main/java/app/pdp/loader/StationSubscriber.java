/*
 * Builds a power-quality query for the current station and the fragment's transformer over roughly
 * the last 30 days. It sends the query as JSON through RequestSender, handing it the emitter;
 * subscribe emits nothing itself. Empty or missing inputs fall back to an empty ID, -1, or the
 * current time.
 */
package app.pdp.loader;

import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.entity.PowerQualityBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class StationSubscriber implements ObservableOnSubscribe<PowerQualityBean> {

    public final PowerQualityFragment fragment;

    public StationSubscriber(final PowerQualityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<PowerQualityBean> emitter) throws UnsupportedEncodingException {
        // 初始化参数
        String stationID = "";
        final StationBean stationBean = StationManager.getInstance().getStation();
        // With no current station the ID stays empty and is still sent.
        if (stationBean == null) {
            stationID = "";
        } else {
            stationID = stationBean.getStationID();
        }

        // Without a transformer, the first ID is empty and the second ID and the type are -1.
        String trsId = PowerQualityFragment.transformerOf(fragment) == null ? "" : PowerQualityFragment.transformerOf(fragment).tsfId_1;
        int trsId2 = PowerQualityFragment.transformerOf(fragment) == null ? -1 : PowerQualityFragment.transformerOf(fragment).tsfId_2;
        int type = PowerQualityFragment.transformerOf(fragment) == null ? -1 : PowerQualityFragment.transformerOf(fragment).type;

        // The start is 30 days before now via addDaysToDateTime; the end comes from
        // TimePickerViewSmall.defaultEndTime, and either falls back to the current time when
        // empty.
        String timeStart = DateUtils.addDaysToDateTime(DateUtils.currentDateTime(), -30);
        String timeEnd = TimePickerViewSmall.defaultEndTime(DateUtils.currentDateTime());
        if (TextUtils.isEmpty(timeEnd)) {
            timeEnd = DateUtils.currentDateTime();
        }
        if (TextUtils.isEmpty(timeStart)) {
            timeStart = DateUtils.currentDateTime();
        }

        // 去掉时间中的时分秒
        timeStart = timeStart.substring(0, 10);

        timeEnd = timeEnd.substring(0, 10);

        // 转为UTF-8字符集
        if (!TextUtils.isEmpty(stationID)) {
            // Each value is encoded as UTF-8 and decoded with the platform default charset, which
            // gives back the same text when that default is UTF-8. The named charset is why
            // subscribe declares UnsupportedEncodingException.
            stationID = new String(stationID.getBytes("utf-8"));
        }
        if (!TextUtils.isEmpty(timeStart)) {
            timeStart = new String(timeStart.getBytes("utf-8"));
        }
        if (!TextUtils.isEmpty(timeEnd)) {
            timeEnd = new String(timeEnd.getBytes("utf-8"));
        }
        if (!TextUtils.isEmpty(trsId)) {
            trsId = new String(trsId.getBytes("utf-8"));
        }

        // tsfId_2 and type go in as ints, the others as strings, and userData is always 0.
        final Map<String, Object> map = new HashMap<>();
        map.put("stationId", stationID);
        map.put("tsfId_1", trsId);
        map.put("tsfId_2", trsId2);
        map.put("type", type);
        map.put("startTime", timeStart);
        map.put("endTime", timeEnd);
        map.put("userData", 0);

        // Gson writes the map as one JSON object; HashMap gives no fixed key order.
        String json = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->" + "string=" + json);

        final RequestSender requestSender = new RequestSender();
        // The context, the emitter, the numbers 1225 and 1, and the JSON are all handed to
        // RequestSender.
        requestSender.sendRequest(PowerQualityFragment.contextOf(fragment), emitter, 1225, 1, json);
    }
}
