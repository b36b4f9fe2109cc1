/*
 * Builds and sends the curve request for the dictionary screen when the observable is subscribed.
 * It gathers the station id, the picked time range and its precision, and the selected electric
 * device's serial number and address from the activity. It serializes these with the combination
 * id into JSON and hands the emitter to RequestSender under request code 1404. Any exception while
 * building or sending emits a CurveBean with result -1112 and the data-sync-failed text, then
 * completes the stream.
 */
package app.distribution.dictionary.task;

import app.chart.DateFormatter;
import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.util.ValueFormatter;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveSubscriber implements ObservableOnSubscribe<CurveBean> {

    public final MDDictionaryActivity activity;
    public final Context context;
    /**
     * Combination id written into the request body; the send call separately passes the activity's
     * current combination id.
     */
    public final int combId;

    public CurveSubscriber(MDDictionaryActivity activity, Context context, int combId) {
        this.activity = activity;
        this.context = context;
        this.combId = combId;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String tempStationId = "", electricId = "";
            int electricAddress = -1;
            // A missing station gives an empty id, and the TextUtils check below also turns a null
            // id from the station bean into "".
            if (stationBean == null) {
                tempStationId = "";
            } else {
                tempStationId = stationBean.getStationID();
            }

            if (!TextUtils.isEmpty(tempStationId)) {
            } else {
                tempStationId = "";
            }

            String timeStart = "", timeEnd = "";
            int timeType = 0;
            // Without a picked time, start and end both fall back to the current date-time and
            // timeType falls back to 0.
            if (MDDictionaryActivity.getTimePicked(activity) == null) {
                timeStart = DateUtils.currentDateTime();
            } else {
                timeStart = MDDictionaryActivity.getTimePicked(activity).timeStart;
            }

            if (MDDictionaryActivity.getTimePicked(activity) == null) {
                timeEnd = DateUtils.currentDateTime();
            } else {
                timeEnd = MDDictionaryActivity.getTimePicked(activity).timeEnd;
            }

            if (MDDictionaryActivity.getTimePicked(activity) == null) {
                timeType = 0;
            } else {
                timeType = MDDictionaryActivity.getTimePicked(activity).timeType;
            }

            // For time type 2 the start is first replaced by DateFormatter.toMonthStart of it, and
            // that converted value is what gets padded below.
            if (timeType == 2) {
                ValueFormatter formatter;
                formatter = ValueFormatter.from(context);
                String dataStartTime_formatted = DateFormatter.toMonthStart(context, timeStart);
                timeStart = dataStartTime_formatted;
            }
            // Start is padded with padToPrecision and end with padToEnd, both keyed by timeType;
            // an empty value stays "" and is not padded.
            if (!TextUtils.isEmpty(timeStart)) {
                timeStart = TimePickerViewSmall.padToPrecision(timeStart, timeType);//这里设置时间精度，年月日时分秒
            } else {
                timeStart = "";
            }
            if (!TextUtils.isEmpty(timeEnd)) {
                timeEnd = TimePickerViewSmall.padToEnd(timeEnd, timeType);//这里设置时间精度，年月日时分秒
            } else {
                timeEnd = "";
            }

            // The "-1" initial value is always overwritten: no bean gives "", and a null or empty
            // serial from a bean also ends up as "" below.
            String tempElectricSerialNum = "-1";

            if (MDDictionaryActivity.getElectricBean(activity) == null) {
                tempElectricSerialNum = "";
            } else {
                tempElectricSerialNum = MDDictionaryActivity.getElectricBean(activity).getElectricSerialNum();
            }

            if (!TextUtils.isEmpty(tempElectricSerialNum)) {
                electricId = tempElectricSerialNum;
            } else {
                electricId = "";
            }

            // Without a bean the address sent is 0, whereas ElectricInfoSubscriber sends -1 in the
            // same case.
            if (MDDictionaryActivity.getElectricBean(activity) == null) {
                electricAddress = 0;
            } else {
                electricAddress = MDDictionaryActivity.getElectricBean(activity).getElectricAddress();
            }
            // The body keys are sent exactly as written, including the capitalised "CombId".
            params.put("stationId", tempStationId);
            params.put("devId", electricId);
            params.put("addr", electricAddress);
            params.put("CombId", combId);
            params.put("startTime", timeStart);
            params.put("endTime", timeEnd);
            params.put("userData", 0);
            Gson json = new Gson();
            String string = json.toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender sender = new RequestSender();
            // The emitter is passed to RequestSender, so on the normal path this method emits
            // nothing itself and the reply reaches subscribers through the sender.
            sender.send(context, emitter, 1404, 1, string, MDDictionaryActivity.getCurrentCombId(activity));
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean resultModel = new CurveBean();
            resultModel.result = -1112;
            resultModel.desc = context.getString(R.string.data_sync_failed);
            emitter.onNext(resultModel);
            emitter.onComplete();
        }
    }
}
