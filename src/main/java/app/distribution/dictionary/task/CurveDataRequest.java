/*
 * Builds and sends the request for one point's curve data over a time range. The station comes
 * from StationManager, the range and time type come from the activity's time pick, and the device
 * serial and address come from its electric bean. The body is serialised with Gson and handed to
 * RequestSender with code 1284 along with the emitter. On the normal path this method emits
 * nothing itself. Any exception while building or sending instead emits a CurveBean with result
 * -1112 and the no-connection text, then completes.
 */
package app.distribution.dictionary.task;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveDataRequest implements ObservableOnSubscribe<CurveBean> {
    public final MDDCapacitorActivity activity;
    public final Context context;
    /**
     * pointId and seq are copied unchanged into the "pointId" and "seq" body fields.
     */
    public final int pointId;
    public final int seq;

    public CurveDataRequest(MDDCapacitorActivity activity, Context context, int pointId, int seq) {
        this.activity = activity;
        this.context = context;
        this.pointId = pointId;
        this.seq = seq;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String,Object> bodyMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station and an empty station ID both end up as "".
            String stationID = stationBean == null ? "" : stationBean.getStationID();
            if(TextUtils.isEmpty(stationID))stationID = "";

            // With no time pick, both ends default to the current date-time and the time type
            // defaults to 0.
            String startTime = MDDCapacitorActivity.getTimePick(activity) == null ? DateUtils.currentDateTime() : MDDCapacitorActivity.getTimePick(activity).timeStart;
            String endTime = MDDCapacitorActivity.getTimePick(activity) == null ? DateUtils.currentDateTime() : MDDCapacitorActivity.getTimePick(activity).timeEnd;
            int timeType = MDDCapacitorActivity.getTimePick(activity) == null ? 0 : MDDCapacitorActivity.getTimePick(activity).timeType;
            // For time type 2, the start is first moved to the start of its month and then padded.
            if(timeType == 2){
                startTime = DateFormatter.toMonthStart(context, startTime);
            }
            // The start is padded to the precision of the time type and the end is padded to the
            // end of that period. Empty strings stay "" and are never passed to the padding
            // helpers.
            startTime = TextUtils.isEmpty(startTime) ? "" : TimePickerViewSmall.padToPrecision(startTime, timeType);
            endTime = TextUtils.isEmpty(endTime) ? "" : TimePickerViewSmall.padToEnd(endTime, timeType);

            // With no electric bean, devId is "" and addr is 0.
            String electricDevID = MDDCapacitorActivity.getElectricBean(activity) == null ? "" : MDDCapacitorActivity.getElectricBean(activity).getElectricSerialNum();
            if(TextUtils.isEmpty(electricDevID))electricDevID = "";

            int electricAddress = MDDCapacitorActivity.getElectricBean(activity) == null ? 0 : MDDCapacitorActivity.getElectricBean(activity).getElectricAddress();
            bodyMap.put("stationId",stationID);
            bodyMap.put("devId",electricDevID);
            bodyMap.put("addr",electricAddress);
            bodyMap.put("pointId",pointId);
            bodyMap.put("seq",seq);
            bodyMap.put("startTime",startTime);
            bodyMap.put("endTime",endTime);
            // userData is fixed at 0 for curve requests.
            bodyMap.put("userData",0);
            String string = new com.google.gson.Gson().toJson(bodyMap);

            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+string);
            RequestSender requestSender = new RequestSender();
            // 1284 is passed both as the first and as the last numeric argument of the send call.
            requestSender.send(context,emitter,1284,1,string,1284);

        }catch (Exception ex){
            ex.printStackTrace();
            // This fallback reply is built the same way as the one produced by CurveErrorMapper2.
            CurveBean bean  = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.no_connection_label);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
