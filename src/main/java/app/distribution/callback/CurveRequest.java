/*
 * Gathers the station, the transformer and the picked time range from MDTransformerActivity,
 * serializes them as JSON and passes the request with the Rx emitter to RequestSender, which is
 * left to emit the CurveBean reply. The time range is normalized before sending: time type 2 moves
 * the start to the month start, and both ends are padded according to the selected time type. Any
 * exception while building or sending becomes a single failure bean followed by completion.
 */
package app.distribution.callback;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;

import com.google.gson.Gson;

public class CurveRequest implements ObservableOnSubscribe<CurveBean> {

    public final MDTransformerActivity activity;
    public final Context context;

    public CurveRequest(MDTransformerActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {

        try {
            //做请求数据
            Map<String, Object> mapJSON = new HashMap<>();
            // The station comes from StationManager's shared instance; a missing station or an
            // empty id is sent as an empty string.
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();//全局变量获得，不需要改缓存
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;//电站编号

            // With no picked time entity, both ends fall back to the current date-time and the
            // time type to 0, and both are then padded using type 0.
            String startDateTime = MDTransformerActivity.getTimePickedEntity(activity) == null ? DateUtils.currentDateTime() : MDTransformerActivity.getTimePickedEntity(activity).timeStart;
            String endDateTime = MDTransformerActivity.getTimePickedEntity(activity) == null ? DateUtils.currentDateTime() : MDTransformerActivity.getTimePickedEntity(activity).timeEnd;
            int timeShowType = MDTransformerActivity.getTimePickedEntity(activity) == null ? 0 : MDTransformerActivity.getTimePickedEntity(activity).timeType;
            // This runs before padding, so the padded start is built from the month-start value.
            if (timeShowType == 2) {
                startDateTime = DateFormatter.toMonthStart(context, startDateTime);
            }
            // Empty ends stay empty instead of going to the padding helpers; the start is padded
            // with padToPrecision and the end with padToEnd, both driven by timeShowType.
            startDateTime = TextUtils.isEmpty(startDateTime) ? "" : TimePickerViewSmall.padToPrecision(startDateTime, timeShowType);//补充time格式
            endDateTime = TextUtils.isEmpty(endDateTime) ? "" : TimePickerViewSmall.padToEnd(endDateTime, timeShowType);

            // Without transformer info the device id is "-1" and the address is -1; the emptiness
            // check below only replaces a null or empty tsfId_1 with an empty string, so "-1" is
            // sent as is.
            String moduleNumber = MDTransformerActivity.getTransformerInfo(activity) == null ? "-1" : MDTransformerActivity.getTransformerInfo(activity).tsfId_1;//设备编号
            int functionGroup = MDTransformerActivity.getTransformerInfo(activity) == null ? -1 : MDTransformerActivity.getTransformerInfo(activity).tsfId_2;

            moduleNumber = TextUtils.isEmpty(moduleNumber) ? "" : moduleNumber;
            mapJSON.put("stationId", stationId);
            mapJSON.put("devId", moduleNumber);
            mapJSON.put("addr", functionGroup);
            //判断组态
            int combId = MDTransformerActivity.getCombId(activity);
            // The CombId written into the JSON is always 10000, while the value read from the
            // activity is passed separately as the last argument to send().
            combId = 10000;
            mapJSON.put("CombId", combId);
            mapJSON.put("startTime", startDateTime);
            mapJSON.put("endTime", endDateTime);
            mapJSON.put("userData", 0);
            String string = new Gson().toJson(mapJSON);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 1404, 1, string, MDTransformerActivity.getCombId(activity));
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean curveBean = new CurveBean();
            curveBean.result = -1112;
            curveBean.desc = context.getString(R.string.prompt_net_error);
            emitter.onNext(curveBean);
            emitter.onComplete();
        }
    }
}
