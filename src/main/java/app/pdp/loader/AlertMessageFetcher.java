/*
 * Builds and sends the alert-list request for an AlertMessageFragment when an Observable created
 * from it is subscribed. It reads the current station, the fragment's picked time range, page and
 * category, and serialises them into a JSON map with Gson. RequestSender then sends command 2123
 * and is handed the emitter. If anything throws, an error bean is emitted and the stream
 * completed.
 */
package app.pdp.loader;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.AlertMessageBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.SystemTools;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlertMessageFetcher implements ObservableOnSubscribe<AlertMessageBean> {
    public final AlertMessageFragment fragment;
    public final Context context;

    public AlertMessageFetcher(AlertMessageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<AlertMessageBean> emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or empty id both become an empty string, so stationId is never
            // null in the request.
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // With no picked entity, timeType falls back to 0 and both ends fall back to the
            // current date-time.
            int timeType = AlertMessageFragment.getTimePicked(fragment) == null ? 0 : AlertMessageFragment.getTimePicked(fragment).timeType;
            String startTime;
            String endTime;
            if (AlertMessageFragment.getTimePicked(fragment) == null) {
                startTime = DateUtils.currentDateTime();
            } else {
                startTime = AlertMessageFragment.getTimePicked(fragment).timeStart;
            }
            if (AlertMessageFragment.getTimePicked(fragment) == null) {
                endTime = DateUtils.currentDateTime();
            } else {
                endTime = AlertMessageFragment.getTimePicked(fragment).timeEnd;
            }
            // Each end is normalised for timeType: the start is padded with padToPrecision and the
            // end completed with completeDate; an empty value stays an empty string.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(AlertMessageFragment.getTimePicked(fragment).timeStart, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" : SystemTools.getInstance(context).completeDate(timeType, AlertMessageFragment.getTimePicked(fragment).timeEnd);
            // Category 2 requests item 101 and every other category 103. The same value goes out
            // as "item" and "userData" and is also passed to sendRequest.
            int type = AlertMessageFragment.getCategory(fragment) == 2 ? 101 : 103;
            jsonMap.put("stationId", stationId);
            jsonMap.put("pageIndex", AlertMessageFragment.getPage(fragment));
            // Page size 20 is a literal here, not read from the fragment's pageSize field.
            jsonMap.put("num", 20);
            jsonMap.put("item", type);
            jsonMap.put("alarmType", 0);
            jsonMap.put("startTime", startTime);
            jsonMap.put("endTime", endTime);
            jsonMap.put("userData", type);

            Gson jsonBuilder = new Gson();
            String json = jsonBuilder.toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender requestSender = new RequestSender();
            // The emitter goes to RequestSender, which decides when the response is emitted.
            requestSender.sendRequest(context, emitter, 2123, 1, json, type);
        } catch (Exception e) {
            e.printStackTrace();
            AlertMessageBean dataBean = new AlertMessageBean();
            dataBean.result = -1112;
            dataBean.desc = context.getString(R.string.net_errorinfo);
            emitter.onNext(dataBean);
            emitter.onComplete();
        }
    }
}
