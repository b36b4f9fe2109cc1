/*
 * Builds the paged alarm-list query for the current station and sends it whenever the observable
 * is subscribed. The alarm type, page index and time window are read from the
 * CircuitBreakerFragment at subscribe time. The page that AlarmListCallback advances after each
 * non-empty reply is therefore the one the next load asks for. RequestSender pushes the reply to
 * the emitter.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.json.MessageBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class AlarmDataSource implements ObservableOnSubscribe<MessageBean> {
    public final CircuitBreakerFragment fragment;
    public final Context context;

    public AlarmDataSource(CircuitBreakerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageBean> emitter) throws UnsupportedEncodingException {
        String stationId = StationManager.getInstance().getStation().getStationID();
        if(!TextUtils.isEmpty(stationId)) {
            // The id is encoded to UTF-8 bytes and decoded back with the platform default charset;
            // getBytes throws the checked UnsupportedEncodingException, which is why subscribe
            // declares it. An empty or null id skips this step and goes into the map unchanged.
            stationId = new String(stationId.getBytes("utf-8"));
        }
        Map<String, Object> param = new HashMap<>();
        param.put("stationId", stationId);
        param.put("type", CircuitBreakerFragment.getPosition(fragment));
        param.put("pageIndex", CircuitBreakerFragment.getPage(fragment));
        // Each request asks for at most 20 rows per page.
        param.put("num", 20);
        param.put("startTime", CircuitBreakerFragment.getTimeRange(fragment));
        param.put("endTime", CircuitBreakerFragment.getTimeNow(fragment));
        param.put("userData", 0);
        String json = new com.google.gson.Gson().toJson(param);

        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + json);
        new RequestSender().sendSimple(context, emitter, 1244, 1, json);
    }
}
