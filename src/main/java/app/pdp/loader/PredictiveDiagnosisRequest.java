/*
 * Builds and sends the predictive diagnosis request when subscribed. It reads the station ID and
 * takes the activity's picked time range, or the current date-time when none is picked. It pads
 * the bounds to the picked time type and cuts each to its first 10 characters to send as startDate
 * and endDate. The Gson body goes with the emitter to RequestSender. If anything throws while it
 * is being built, a parse-error bean is emitted and the stream completes instead.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class PredictiveDiagnosisRequest implements ObservableOnSubscribe<PredictiveDiagnosisBean> {
    public final PredictiveDiagnosisActivity activity;
    public final Context context;

    public PredictiveDiagnosisRequest(PredictiveDiagnosisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<PredictiveDiagnosisBean> emitter) {
        try {
            Map<String, Object> bodyMap = new HashMap<>();
            StationBean instance = StationManager.getInstance().getStation();
            // Every value starts empty, so a missing station or time still leaves a string in the
            // body.
            String stationID = "";
            String timeStart = "";
            String timeEnd = "";
            String timeStartPad = "";
            String timeEndPad = "";
            String startDate = "";
            String endDate = "";
            if (instance != null) {
                stationID = instance.getStationID();
            }
            // A null or empty ID from the station is normalised to the empty string.
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }


            if (PredictiveDiagnosisActivity.getTimePicked(activity) == null) {
                timeStart = DateUtils.currentDateTime();
            } else {
                timeStart = PredictiveDiagnosisActivity.getTimePicked(activity).timeStart;
            }
            if (PredictiveDiagnosisActivity.getTimePicked(activity) == null) {
                timeEnd = DateUtils.currentDateTime();
            } else {
                timeEnd = PredictiveDiagnosisActivity.getTimePicked(activity).timeEnd;
            }

            // These emptiness checks only gate the padding. The padded values are read from the
            // picked entity again, not from the local timeStart and timeEnd.
            if (!(TextUtils.isEmpty(timeStart))) {
                timeStartPad = TimePickerViewSmall.padToPrecision(PredictiveDiagnosisActivity.getTimePicked(activity).timeStart, PredictiveDiagnosisActivity.getTimePicked(activity).timeType);
            }
            if (!(TextUtils.isEmpty(timeEnd))) {
                timeEndPad = TimePickerViewSmall.padToEnd(PredictiveDiagnosisActivity.getTimePicked(activity).timeEnd, PredictiveDiagnosisActivity.getTimePicked(activity).timeType);
            }
            // A padded value longer than 10 characters keeps only its first 10; for example, a
            // 19-character value is cut to 10. A value of 10 or fewer characters passes unchanged.
            if (!TextUtils.isEmpty(timeStartPad) && timeStartPad.length() > 10) {
                startDate = timeStartPad.substring(0, 10);
            } else {
                startDate = timeStartPad;
            }
            if (!TextUtils.isEmpty(timeEndPad) && timeEndPad.length() > 10) {
                endDate = timeEndPad.substring(0, 10);
            } else {
                endDate = timeEndPad;
            }

            bodyMap.put("stationId", stationID);
            bodyMap.put("startDate", startDate);
            bodyMap.put("endDate", endDate);
            // userData is the constant 0 in this body.
            bodyMap.put("userData", 0);
            String json = new Gson().toJson(bodyMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            new RequestSender().sendPredictiveDiagnosisRequest(context, emitter, 1262, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            PredictiveDiagnosisBean bean = new PredictiveDiagnosisBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();

        }
    }
}
