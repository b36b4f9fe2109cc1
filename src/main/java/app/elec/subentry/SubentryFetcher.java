/*
 * Builds and sends the subentry-name request when an observable is subscribed. The request body is
 * a small JSON map built from the current station. The emitter is handed to RequestSender, which
 * is left to deliver the reply. If any setup step throws, a failure bean with result -1112 is
 * emitted and the stream completes, so subscribers still get one value.
 */
package app.elec.subentry;

import android.content.Context;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import app.util.SystemTools;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.SubentryNameBeanJson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class SubentryFetcher implements ObservableOnSubscribe<SubentryNameBeanJson> {

    private final LoadAnalysisFragment owner;
    private final Context context;

    public SubentryFetcher(LoadAnalysisFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<SubentryNameBeanJson> emitter){
        try {
            SystemTools.getInstance(context).detectLanguage();
            StationBean station = StationManager.getInstance().getStation();
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("type", 3);
            // With no current station the id is an empty string, and the request is still sent.
            dataMap.put("id", station == null ? "" : station.getStationID());
            dataMap.put("userData", 3);
            String json = new Gson().toJson(dataMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            requestSender.sendRequest(context, emitter, 2049,
                    1, json, 0);
        }
        catch (Exception e) {
            e.printStackTrace();
            SubentryNameBeanJson beanJson = new SubentryNameBeanJson();
            beanJson.result = -1112;
            beanJson.desc = context.getString(R.string.error_code_loading);
            // Calling onNext and then onComplete gives subscribers a normal value rather than an
            // error signal.
            emitter.onNext(beanJson);
            emitter.onComplete();
        }
    }
}
