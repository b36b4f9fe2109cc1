/*
 * Builds and sends the curve-data request for a PDPQLoaderDetailActivity when subscribed. It takes
 * the station id, the activity's picked time range, and the device serial and address from its
 * module analysis bean. The combId is fixed at construction. These values are Gson-serialised and
 * sent as command 1404 through RequestSender, together with the activity's selected index. Any
 * exception becomes an error bean followed by completion.
 */
package app.pdp.loader;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveDataFetcher implements ObservableOnSubscribe<CurveBean> {
    public final PDPQLoaderDetailActivity activity;
    public final Context context;
    public final int combId;

    public CurveDataFetcher(PDPQLoaderDetailActivity activity, Context context, int combId) {
        this.activity = activity;
        this.context = context;
        this.combId = combId;
    }

    @Override
    public void subscribe(final ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            // With no picked entity, start and end fall back to the current date-time and timeType
            // to 0.
            String startTime = PDPQLoaderDetailActivity.getTimePickedEntity(activity) == null ? DateUtils.currentDateTime() : PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeStart;
            String endTime = PDPQLoaderDetailActivity.getTimePickedEntity(activity) == null ? DateUtils.currentDateTime() : PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeEnd;
            int timeType = PDPQLoaderDetailActivity.getTimePickedEntity(activity) == null ? 0 : PDPQLoaderDetailActivity.getTimePickedEntity(activity).timeType;
            // For timeType 2 the start is first moved with DateFormatter.toMonthStart, then padded
            // like other types.
            if (timeType == 2) {
                startTime = DateFormatter.toMonthStart(context, startTime);
            }
            // Start is padded with padToPrecision and end with padToEnd for the same timeType;
            // empty values stay empty strings.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(startTime, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.padToEnd(endTime, timeType);

            // A missing module analysis bean gives an empty devId and address 0, so the request
            // still goes out without device fields.
            String devId = PDPQLoaderDetailActivity.getModuleAnalysisBean(activity) == null ? "" : PDPQLoaderDetailActivity.getModuleAnalysisBean(activity).getSerialNum();
            if (TextUtils.isEmpty(devId)) {
                devId = "";
            }
            int addr = PDPQLoaderDetailActivity.getModuleAnalysisBean(activity) == null ? 0 : PDPQLoaderDetailActivity.getModuleAnalysisBean(activity).getAddress();

            jsonMap.put("stationId", stationId);
            jsonMap.put("devId", devId);
            jsonMap.put("addr", addr);
            jsonMap.put("CombId", combId);
            jsonMap.put("startTime", startTime);
            jsonMap.put("endTime", endTime);
            jsonMap.put("userData", 0);

            Gson jsonBuilder = new Gson();
            String json = jsonBuilder.toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            // The selected index is passed as the last argument to sendRequest, unlike the
            // constant 0 sent as "userData".
            requestSender.sendRequest(context, emitter, 1404, 1, json, PDPQLoaderDetailActivity.getSelectedIndex(activity));
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean dataBean = new CurveBean();
            dataBean.result = -1112;
            dataBean.desc = context.getString(R.string.net_errorinfo);
            emitter.onNext(dataBean);
            emitter.onComplete();
        }
    }
}
