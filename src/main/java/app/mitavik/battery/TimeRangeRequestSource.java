/*
 * On subscription, builds a request comparing the picked period with an earlier one and passes it,
 * with the emitter, to RequestSender. If no time has been picked yet, it installs a default type 1
 * pick around the current time on the activity, so later readers see that same pick. The earlier
 * date is derived from the pick's start according to the time type. Both dates are then truncated
 * by ChartUtils before the body is serialized with Gson.
 */
package app.mitavik.battery;

import android.content.Context;
import android.text.TextUtils;

import app.chart.ChartUtils;
import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;
import com.nortavo.eva.ui.operation.mitavik.BatteryAnalysisActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 时间范围图像请求数据源
 */
public class TimeRangeRequestSource implements ObservableOnSubscribe<EnergyStorageEfficiencyBean> {

    public final BatteryAnalysisActivity activity;
    public final Context context;

    public TimeRangeRequestSource(BatteryAnalysisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) throws UnsupportedEncodingException {
        String stationId = StationManager.getInstance().getStation().getStationID();
        if (!TextUtils.isEmpty(stationId)) {
            stationId = new String(stationId.getBytes("utf-8"));
        }
        // 未选择时间时，默认使用类型1与当前时间
        if (null == BatteryAnalysisActivity.getTimePicked(activity)) {
            BatteryAnalysisActivity.setTimePicked(activity, new TimePickerViewSmall.TimePickedEntity());
            BatteryAnalysisActivity.getTimePicked(activity).timeType = 1;
            BatteryAnalysisActivity.getTimePicked(activity).timeStart = TimePickerViewSmall.padToPrecision(DateUtils.nowDateTime(), BatteryAnalysisActivity.getTimePicked(activity).timeType);
            BatteryAnalysisActivity.getTimePicked(activity).timeEnd = TimePickerViewSmall.padToEnd(DateUtils.nowDateTime(), BatteryAnalysisActivity.getTimePicked(activity).timeType);
        }

        String selectDate = DateUtils.nowDateTime();
        if (BatteryAnalysisActivity.getTimePicked(activity) != null) {
            selectDate = BatteryAnalysisActivity.getTimePicked(activity).timeStart;//已选的时间范围开始
        }
        //##以下均为查询参数
        String selectPreDate = DateUtils.addDaysToDateTime(selectDate, -7);
        int timeType = BatteryAnalysisActivity.getTimePicked(activity) == null ? 1 : BatteryAnalysisActivity.getTimePicked(activity).timeType;
        switch (timeType) {
            // Type 3 compares against a month before the start and type 4 against a year before,
            // each replacing the seven-day offset.
            case 3:
                selectPreDate = ValueFormatter.monthBefore(selectDate);
                break;
            case 4:
                selectPreDate = ValueFormatter.yearBefore(selectDate);
                break;
        }
        // Both dates are truncated with the pick's type and 10, so curDate and preDate are cut the
        // same way.
        String curDate = ChartUtils.truncateDate(selectDate, BatteryAnalysisActivity.getTimePicked(activity).timeType, 10);
        String preDate = ChartUtils.truncateDate(selectPreDate, BatteryAnalysisActivity.getTimePicked(activity).timeType, 10);
        // 拼接电站Id与时间参数
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("stationId", stationId);
        map.put("curDate", curDate);
        map.put("preDate", preDate);
        // Unlike the efficiency request, this body sends timeType and two dates instead of type
        // and time.
        map.put("timeType", BatteryAnalysisActivity.getTimePicked(activity).timeType);
        map.put("userData", 0);
        String string = new com.google.gson.Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印错误返回的字符串-->string=" + string);
        // sendRequestWithFlag takes a trailing 0 after the body; 1321 and 1 are passed on
        // unchanged.
        new RequestSender().sendRequestWithFlag(context,
                emitter,
                1321,
                1,
                string, 0);
    }
}
