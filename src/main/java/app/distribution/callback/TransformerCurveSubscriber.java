/*
 * Observable source that requests curve data for the alarm screen's current device and selected
 * time range. It gathers the station ID, the device serial and address, the selected tab and the
 * padded start and end times into a map, serializes it with Gson, and passes the emitter to
 * RequestSender.sendTaggedRequest. When building or sending throws, it emits a result -1112
 * CurveBean and completes instead of signalling onError.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TransformerCurveSubscriber implements ObservableOnSubscribe<CurveBean> {

    private final MDTransformerAlarmActivity activity;
    private final Context context;

    public TransformerCurveSubscriber(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station and an empty station ID both become an empty string, so the
            // stationId key is always present.
            String stationId = (stationBean == null ? "" : stationBean.getStationID());
            if(TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            String startTime = (MDTransformerAlarmActivity.getTimePicked(activity) == null ? DateUtils.currentDateTime() : MDTransformerAlarmActivity.getTimePicked(activity).timeStart);
            String endTime = (MDTransformerAlarmActivity.getTimePicked(activity) == null ? DateUtils.currentDateTime() : MDTransformerAlarmActivity.getTimePicked(activity).timeEnd);
            // A non-empty time is rebuilt from the stored pick's timeStart or timeEnd, formatted
            // by TimePickerViewSmall according to the pick's timeType; an empty time is sent as an
            // empty string.
            startTime = (TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(MDTransformerAlarmActivity.getTimePicked(activity).timeStart, MDTransformerAlarmActivity.getTimePicked(activity).timeType));
            endTime = (TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.padToEnd(MDTransformerAlarmActivity.getTimePicked(activity).timeEnd, MDTransformerAlarmActivity.getTimePicked(activity).timeType));
            MDTransformerAlarmActivity.getSelectedTab(activity);
            // With no electric bean, devId is the text "-1" and addr is -1; a bean with an empty
            // serial number gives an empty devId.
            String devId = (MDTransformerAlarmActivity.getElectricBean(activity) == null ? "" + (-1) : MDTransformerAlarmActivity.getElectricBean(activity).getElectricSerialNum());
            int devAddr = (MDTransformerAlarmActivity.getElectricBean(activity) == null ? -1 : MDTransformerAlarmActivity.getElectricBean(activity).getElectricAddress());
            devId = (TextUtils.isEmpty(devId) ? "" : devId);
            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", devAddr);
            // type is the selected tab, the picker position stored by TimePickedListener2.
            map.put("type", MDTransformerAlarmActivity.getSelectedTab(activity));
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            // userData is always 0 for this request.
            map.put("userData", 0);
            String json = (new com.google.gson.Gson()).toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The selected tab is passed again as the last argument of sendTaggedRequest, next to
            // request code 1404.
            new RequestSender().sendTaggedRequest(context, emitter, 1404,
                    1, json, MDTransformerAlarmActivity.getSelectedTab(activity));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception above becomes this item followed by completion, so subscribers receive
            // it through their normal result path.
            CurveBean curveBean = new CurveBean();
            curveBean.result = -1112;
            curveBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(curveBean);
            emitter.onComplete();
        }
    }
}
