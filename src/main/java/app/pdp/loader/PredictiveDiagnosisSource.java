/*
 * Builds the predictive diagnosis query from the current station and the fragment's picked time
 * range, then sends it as the source of an Rx stream of PredictiveDiagnosisBean replies. Each date
 * is padded to the picker's precision and cut to its first ten characters before going into the
 * JSON. An exception on the way becomes a failure bean with code -1112, so the subscriber gets a
 * value rather than an error.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

/**
 * Description:预测诊断数据加载器（拼接数据并发送数据到服务器）<br/>
 */
public class PredictiveDiagnosisSource implements ObservableOnSubscribe<PredictiveDiagnosisBean> {

    /**
     * 上下文引用
     */
    public final PredictiveDiagnosisFragment fragment;
    public final Context context;

    public PredictiveDiagnosisSource(PredictiveDiagnosisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<PredictiveDiagnosisBean> emitter) {
        try {

            Map<String, Object> root = new HashMap<String, Object>();

            final StationBean stationBean = StationManager.getInstance().getStation();

            // No station, or an empty station ID, is sent as an empty string.
            String stationID = null == stationBean ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationID)) {
                stationID = "";
            }

            // Without a picked range, both ends fall back to the current date and time.
            String timeStart = null == PredictiveDiagnosisFragment.getTimePicked(fragment) ? DateUtils.currentDateTime() : PredictiveDiagnosisFragment.getTimePicked(fragment).timeStart;
            String timeEnd = null == PredictiveDiagnosisFragment.getTimePicked(fragment) ? DateUtils.currentDateTime() : PredictiveDiagnosisFragment.getTimePicked(fragment).timeEnd;

            if (TextUtils.isEmpty(timeStart)) {
                timeStart = "";
            } else {
                // The start is rebuilt from the picker's own start and timeType, not from the
                // timeStart value; the end below uses padToEnd the same way.
                timeStart = TimePickerViewSmall.padToPrecision(PredictiveDiagnosisFragment.getTimePicked(fragment).timeStart, PredictiveDiagnosisFragment.getTimePicked(fragment).timeType);
            }
            if (TextUtils.isEmpty(timeEnd)) {
                timeEnd = "";
            } else {
                timeEnd = TimePickerViewSmall.padToEnd(PredictiveDiagnosisFragment.getTimePicked(fragment).timeEnd, PredictiveDiagnosisFragment.getTimePicked(fragment).timeType);
            }
            // Only the first 10 characters are kept, so a padded 19-character value is sent as its
            // first 10; shorter values pass unchanged.
            if (!TextUtils.isEmpty(timeStart) && timeStart.length() > 10)
                timeStart = timeStart.substring(0, 10);//截取日期
            if (!TextUtils.isEmpty(timeEnd) && timeEnd.length() > 10)
                timeEnd = timeEnd.substring(0, 10);

            root.put("stationId", stationID);
            root.put("startDate", timeStart);
            root.put("endDate", timeEnd);
            root.put("userData", 0);

            final String json = new com.google.gson.Gson().toJson(root);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // The emitter is passed along with 1262, 1, the JSON and the current tab index; this
            // method emits nothing itself when the call returns normally.
            new RequestSender().send(context,
                    emitter,
                    1262,
                    1, json, PredictiveDiagnosisFragment.getTabIndex(fragment));

        } catch (Exception e) {
            // Errors while reading the station or the picker, or while sending, end the stream
            // with a -1112 bean and the timeout text instead of an error.
            e.printStackTrace();
            PredictiveDiagnosisBean bean = new PredictiveDiagnosisBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.value_request_timeout);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
