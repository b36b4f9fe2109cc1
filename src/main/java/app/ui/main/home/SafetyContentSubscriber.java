/*
 * Builds the safety-content request for the station held by StationManager. It passes the JSON
 * body and the emitter to RequestSender.sendRequest, which produces the emission. It has no catch,
 * so exceptions thrown in subscribe turn into stream errors.
 */
package app.ui.main.home;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.SafetyContentJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class SafetyContentSubscriber implements ObservableOnSubscribe<SafetyContentJsonBean> {
    public final Context context;
    public final SafetyFragment fragment;

    public SafetyContentSubscriber(SafetyFragment fragment,Context e){
        this.fragment = fragment;
        this.context = e;
    }

    @Override
    public void subscribe(ObservableEmitter<SafetyContentJsonBean> e) throws UnsupportedEncodingException {
        StationBean curStation = StationManager.getInstance().getStation();
        // Precondition: a station must be selected before subscribing; a null station throws here
        // and becomes a stream error.
        String stationId = curStation.getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            // Encodes to UTF-8 and decodes with the platform default charset, which is UTF-8 on
            // Android. An empty or null id is left as it is.
            stationId = new String(stationId.getBytes("utf-8"));
        }
        Gson serializer = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("userData", 0);
        map.put("stationId", stationId);
        // Example body: {"userData":0,"stationId":"..."}; HashMap gives no fixed key order.
        String jsonS = serializer.toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + jsonS);
        RequestSender requestSender = new RequestSender();
        requestSender.sendRequest(context, e, 1214, 1, jsonS);
    }
}
