/*
 * Builds and sends the video monitor list request for the stored station, and emits a
 * VideoMonitorBean through the RxJava emitter. The parameters go into a map, Gson serializes them
 * to JSON, and RequestSender sends them with code 1264; if any exception occurs, one synthetic
 * failure bean is emitted instead, followed by completion.
 */
package app.safety.video.ui;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.VideoMonitorBean;
import com.nortavo.eva.ui.safety.video.IDHVideoActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class VideoMonitorSubscriber implements ObservableOnSubscribe<VideoMonitorBean> {
    public final IDHVideoActivity activity;
    public final Context context;

    public VideoMonitorSubscriber(IDHVideoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<VideoMonitorBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean storedStation = StationManager.getInstance().getStation();
            // When there is no stored station, or the station's ID is null or empty, the request
            // carries an empty stationId rather than failing.
            String stationId = storedStation == null ? "" : storedStation.getStationID();
            params.put("stationId", TextUtils.isEmpty(stationId) ? "" : stationId);
            params.put("userData", 0);
            String payload = new Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + payload);
            new RequestSender().send(context, emitter, 1264, 1, payload, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The failure bean uses result -1112 and the TCP error text, so subscribers see the
            // error through onNext rather than onError.
            VideoMonitorBean result = new VideoMonitorBean();
            result.result = -1112;
            result.desc = context.getString(R.string.IDS_TCP_ERROR);
            emitter.onNext(result);
            emitter.onComplete();
        }
    }
}
