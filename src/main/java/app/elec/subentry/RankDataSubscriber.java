/*
 * Builds and sends the branch-ranking request for LoadAnalysisFragment2 when subscribed. It reads
 * the current station id, falling back to empty. It turns the time selection into a start padded
 * to the type's precision and an end padded to the end of the period. It then serializes
 * stationId, startTime, endTime, type and userData 0 with Gson and passes the emitter to
 * RequestSender under code 1271. On any exception it emits one SubItemRankBean with result -1112
 * and completes.
 */
package app.elec.subentry;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import app.config.StationManager;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.SubItemRankBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Created by fetchRanks with the application context. Its results reach SubItemRankObserver on the
 * main thread.
 */
public class RankDataSubscriber implements ObservableOnSubscribe<SubItemRankBean> {

    public final LoadAnalysisFragment2 fragment;
    public final Context context;

    public RankDataSubscriber(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A null station and a null or empty id both become "", so stationId is always a
            // string.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Falls back to the current date-time only for the emptiness tests below. The padded
            // values come from the selection itself.
            String timeS = LoadAnalysisFragment2.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : LoadAnalysisFragment2.getTimePicked(fragment).timeStart;
            String timeE = LoadAnalysisFragment2.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : LoadAnalysisFragment2.getTimePicked(fragment).timeEnd;
            // Both stay empty when their source is empty, and are then sent as empty strings.
            String timeStart = "";
            String timeEnd = "";
            if (!TextUtils.isEmpty(timeS)) {
                timeStart = TimePickerViewSmall.padToPrecision(LoadAnalysisFragment2.getTimePicked(fragment).timeStart, LoadAnalysisFragment2.getTimePicked(fragment).timeType);
            }
            if (!TextUtils.isEmpty(timeE)) {
                // The end uses padToEnd while the start uses padToPrecision, so the two bounds are
                // padded differently for the same time type.
                timeEnd = TimePickerViewSmall.padToEnd(LoadAnalysisFragment2.getTimePicked(fragment).timeEnd, LoadAnalysisFragment2.getTimePicked(fragment).timeType);
            }
            // type falls back to 0 only when there is no selection.
            int type = LoadAnalysisFragment2.getTimePicked(fragment) == null ? 0 : LoadAnalysisFragment2.getTimePicked(fragment).timeType;
            map.put("stationId", stationId);
            map.put("startTime", timeStart);
            map.put("endTime", timeEnd);
            map.put("type", type);
            map.put("userData", 0);
            Gson jc = new Gson();
            String json = jc.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender rs = new RequestSender();
            // Unlike the other requests in this package, this one passes 1 as the last argument.
            rs.send(context, emitter, 1271, 1, json, 1);
        } catch (Exception e) {
            e.printStackTrace();
            SubItemRankBean oBean = new SubItemRankBean();
            oBean.result = -1112;
            oBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(oBean);
            emitter.onComplete();
        }
    }
}
