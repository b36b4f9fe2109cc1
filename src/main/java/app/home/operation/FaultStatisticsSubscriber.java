/*
 * Builds and sends the fault-count request inside an Observable. It gathers a time window from the
 * start of the current month up to now, the user name and, for some authority levels, the current
 * station ID. It serialises these to JSON and passes them, with command 2104 and the emitter, to
 * RequestSender. Any exception while building or sending is turned into a -1112 bean, which is
 * emitted and then completed, so subscribers receive a bean rather than an error.
 */
package app.home.operation;

import android.content.Context;
import android.text.TextUtils;

import app.chart.DateFormatter;
import app.config.StationManager;
import app.config.UserInfo;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.SystemRunFaultStatisticsBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 发生故障的数量
 */
public class FaultStatisticsSubscriber implements ObservableOnSubscribe<SystemRunFaultStatisticsBean> {

    public final OperationFragment owner;

    public final Context context;

    public FaultStatisticsSubscriber(final OperationFragment owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter
                                  <SystemRunFaultStatisticsBean> emitter) {
        try {
            // 获取请求参数
            String systemDate = DateUtils.currentDate();
            // startTime is today's date moved to the first of its month by DateFormatter, and an
            // empty result becomes an empty string rather than null.
            systemDate = DateFormatter.toMonthStart(context, systemDate);
            systemDate = TextUtils.isEmpty(systemDate) ? "" : systemDate;
            // endTime is the current date-time, so the window runs from the start of the month to
            // now.
            String systemTime = DateUtils.currentDateTime();
            systemTime = TextUtils.isEmpty(systemTime) ? "" : systemTime;
            StationBean bstation = StationManager.getInstance().getStation();
            // A missing station or station ID gives an empty string, never null, in the JSON.
            String stationID = bstation == null ? "" : bstation.getStationID();
            stationID = TextUtils.isEmpty(stationID) ? "" : stationID;
            int userAuthority = UserInfo.getInstance().getAuthority();
            // Only authority levels 6 and 5 send a station filter. Every other level sends an
            // empty stationId even when a station is selected.
            stationID = userAuthority == 6 || userAuthority == 5 ? stationID : "";
            Map<String, Object> map = new HashMap<>();
            map.put("userId", UserInfo.getInstance().getUserName());
            map.put("startTime", systemDate);
            map.put("endTime", systemTime);
            // userData is always sent as 0.
            map.put("userData", 0);
            map.put("stationId", stationID);
            // 转Json字符串
            String string = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender sender = new RequestSender();
            // The emitter is handed to RequestSender, so on this path the method emits nothing
            // itself. It emits only from the catch block.
            sender.send(context, emitter, 2104, 1, string, 0);
        } catch (Exception e) {
            e.printStackTrace();
            SystemRunFaultStatisticsBean bean = new SystemRunFaultStatisticsBean();
            // On failure the observer sees result -1112 and does not update the badge, because it
            // only acts on result 0.
            bean.result = -1112;
            bean.desc = context.getString(R.string.load_error_message);
            // 发射数据
            emitter.onNext(bean);
            // 完成请求
            emitter.onComplete();
        }
    }

}
