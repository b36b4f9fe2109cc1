/*
 * Builds and sends the alert-list request for the housekeeper screen as the source of an RxJava
 * Observable. On subscribe it reads the current station and the activity's note type, page and
 * time range. It serializes them with Gson into a JSON body and passes that, with a command number
 * and the emitter, to RequestSender. If anything throws while building, it emits a single
 * AlertMessageBeanJson with result -1112 and a connection message, then completes, so a failure at
 * this step reaches subscribers as a result object rather than as an error.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;
import com.nortavo.eva.ui.elecmanager.ElecHousekeeperActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ElecHousekeeperAlertLoader implements ObservableOnSubscribe<AlertMessageBeanJson> {
    public final ElecHousekeeperActivity activity;
    public final Context context;

    public ElecHousekeeperAlertLoader(ElecHousekeeperActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<AlertMessageBeanJson> emitter) {
        try {
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or station ID ends up as an empty string, so the request is still
            // sent, carrying an empty stationId or id.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            Map<String, Object> reqs = new HashMap<>();
            int cmdId;
            // Note types 6 and 9 use different key names for the station (stationId versus id) and
            // different commands, and type 9 also sends the note type itself as "type". Any other
            // note type sends only userData under the type-9 command.
            switch (ElecHousekeeperActivity.getNoteType(activity)) {
                case 6:
                    reqs.put("stationId", stationId);
                    reqs.put("pageIndex", ElecHousekeeperActivity.getPage(activity));
                    // Page size is fixed at 10 per request, and ElecHousekeeperAlertObserver
                    // appends each returned page to the activity's list.
                    reqs.put("num", 10);
                    reqs.put("alarmType", 1);
                    reqs.put("level", 3);
                    reqs.put("startTime", ElecHousekeeperActivity.getStartTime(activity));
                    reqs.put("endTime", ElecHousekeeperActivity.getEndTime(activity));
                    cmdId = 1227;
                    break;
                case 9:
                    reqs.put("id", stationId);
                    reqs.put("pageIndex", ElecHousekeeperActivity.getPage(activity));
                    reqs.put("num", 10);
                    reqs.put("type", ElecHousekeeperActivity.getNoteType(activity));
                    reqs.put("startTime", ElecHousekeeperActivity.getStartTime(activity));
                    reqs.put("endTime", ElecHousekeeperActivity.getEndTime(activity));
                    cmdId = 2127;
                    break;
                default:
                    cmdId = 2127;
                    break;
            }
            reqs.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(reqs);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, cmdId, 1, json, 9);
        } catch (Exception e) {
            e.printStackTrace();
            AlertMessageBeanJson alertMessageBeanJson = new AlertMessageBeanJson();
            alertMessageBeanJson.result = -1112;
            alertMessageBeanJson.desc = context.getString(R.string.connect_exception);
            emitter.onNext(alertMessageBeanJson);
            emitter.onComplete();
        }
    }
}
