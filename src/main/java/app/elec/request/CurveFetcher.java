/*
 * Builds the JSON body for a curve request from the current station, the picked time range and the
 * selected module, then hands it and the emitter to RequestSender under request code 1404. Values
 * are read from the LoaderDetailActivity's state at subscribe time, so they reflect whatever the
 * screen holds when the stream is subscribed. An exception while building or sending is caught and
 * turned into a CurveBean with result -1112, followed by completion, which matches what
 * CurveErrorMapper produces.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveFetcher implements ObservableOnSubscribe<CurveBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public CurveFetcher(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {

            Map<String, Object> map = new HashMap<>(16);
            StationBean pInfo = StationManager.getInstance().getStation();
            // The isEmpty check below also turns a null station ID into an empty string, so
            // stationId is never null in the body.
            String stationId = pInfo == null ? "" : pInfo.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // These raw values only decide whether formatting runs; the strings that are sent are
            // formatted from the picker's own timeStart, timeEnd and timeType.
            String timeStart = LoaderDetailActivity.getTimePicked(activity) == null ?
                DateUtils.currentDateTime() : LoaderDetailActivity.getTimePicked(activity).timeStart;
            String timeEnd = LoaderDetailActivity.getTimePicked(activity) == null ?
                DateUtils.currentDateTime() : LoaderDetailActivity.getTimePicked(activity).timeEnd;
            String startTime = TextUtils.isEmpty(timeStart) ? "" :
                com.nortavo.eva.widget.TimePickerViewWeek.formatStartTime(LoaderDetailActivity.getTimePicked(activity).timeStart,
                    LoaderDetailActivity.getTimePicked(activity).timeType);
            String endTime = TextUtils.isEmpty(timeEnd) ? ""
                : com.nortavo.eva.widget.TimePickerViewWeek.formatEndTime(LoaderDetailActivity.getTimePicked(activity).timeEnd,
                    LoaderDetailActivity.getTimePicked(activity).timeType);
            String serialNum = LoaderDetailActivity.getModuleBean(activity) == null ? "" : LoaderDetailActivity.getModuleBean(activity).getSerialNum();

            // Same normalization as for the station ID: a null or empty serial number becomes "".
            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }
            int addr = LoaderDetailActivity.getModuleBean(activity) == null ? 0 : LoaderDetailActivity.getModuleBean(activity).getAddress();
            map.put("stationId", stationId);
            map.put("devId", serialNum);
            map.put("addr", addr);
            // The selected combination ID is sent both in the body and as the last argument to
            // send.
            map.put("CombId", LoaderDetailActivity.getSelectedCombId(activity));
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", 0);
            Gson serializer = new Gson();
            String string = serializer.toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context, emitter, 1404, 1, string, LoaderDetailActivity.getSelectedCombId(activity));

        } catch (Exception e) {
            // A failure bean is emitted and the stream completes instead of calling onError, so
            // the subscriber receives it as a normal result.
            e.printStackTrace();
            CurveBean curveBean = new CurveBean();
            curveBean.result = -1112;
            curveBean.desc = context.getString(R.string.net_intercept);
            emitter.onNext(curveBean);
            emitter.onComplete();
        }
    }
}
