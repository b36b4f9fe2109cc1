/*
 * Builds the curve query for the DC power detail screen and passes it to RequestSender. It reads
 * the current station, the picked time range and the activity's electric device, turns each into a
 * non-null value, and serialises the parameters with Gson. Any exception raised while building or
 * sending is caught. It becomes one CurveBean with result -1112, followed by completion, so
 * subscribers see a value rather than an error.
 */
package app.dcpower.list;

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
import com.nortavo.eva.ui.operation.dcpower.DCPowerDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;
import com.nortavo.eva.widget.TimePickerViewWeek;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DCPowerCurveRequest implements ObservableOnSubscribe<CurveBean> {
    public final DCPowerDetailActivity dcPowerActivity;
    public final Context appContext;

    public DCPowerCurveRequest(DCPowerDetailActivity activity, Context context) {
        this.dcPowerActivity = activity;
        this.appContext = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> params = new HashMap<>();
            StationBean mStation = StationManager.getInstance().getStation();
            // A missing station, or a null or empty ID, ends as an empty string, so stationId is
            // always a string.
            String stationUUID = mStation == null ? "" : mStation.getStationID();
            if (TextUtils.isEmpty(stationUUID)) {
                stationUUID = "";
            }

            String timeStart, timeEnd;
            TimePickerViewWeek.TimePickedEntity pickedEntity = DCPowerDetailActivity.getTimePicked(dcPowerActivity);
            // With no picked range, both ends fall back to the current date-time and the pick type
            // is 0.
            timeStart = pickedEntity == null ? DateUtils.currentDateTime() : pickedEntity.timeStart;
            timeEnd = pickedEntity == null ? DateUtils.currentDateTime() : pickedEntity.timeEnd;
            int pickType = pickedEntity == null ? 0 : pickedEntity.timeType;

            // For pick type 2, the start first goes through DateFormatter.toMonthStart, before the
            // type-specific formatting below.
            if (pickType == 2) {
                timeStart = DateFormatter.toMonthStart(appContext, timeStart);
            }

            if (TextUtils.isEmpty(timeStart)) {
                timeStart = "";
            } else {
                timeStart = TimePickerViewSmall.formatStartTime(timeStart, pickType);
            }

            if (TextUtils.isEmpty(timeEnd)) {
                timeEnd = "";
            } else {
                timeEnd = TimePickerViewSmall.formatEndTime(timeEnd, pickType);
            }

            String serialNum;
            int address;
            // Without an electric bean the device ID is empty and the address is 0. A null serial
            // number from the bean also becomes an empty string below.
            serialNum = DCPowerDetailActivity.getElectricBean(dcPowerActivity) == null ? "" :
                    DCPowerDetailActivity.getElectricBean(dcPowerActivity).getElectricSerialNum();

            address = DCPowerDetailActivity.getElectricBean(dcPowerActivity) == null ? 0 : DCPowerDetailActivity
                    .getElectricBean(dcPowerActivity).getElectricAddress();


            if (TextUtils.isEmpty(serialNum)) {
                serialNum = "";
            }

            params.put("stationId", stationUUID);
            params.put("devId", serialNum);
            params.put("addr", address);

            // getCurveType is read here for the payload and again as the last sendRequest
            // argument.
            params.put("type", DCPowerDetailActivity.getCurveType(dcPowerActivity));
            params.put("startTime", timeStart);
            params.put("endTime", timeEnd);
            params.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The emitter goes to RequestSender together with code 1404 and the curve type.
            // Nothing is emitted here on the normal path.
            new RequestSender().sendRequest(appContext, emitter,
                    1404, 1, json, DCPowerDetailActivity.getCurveType(dcPowerActivity));
        } catch (Exception ex) {
            ex.printStackTrace();
            CurveBean curveBean = new CurveBean();
            curveBean.result = -1112;
            curveBean.desc = appContext.getString(R.string.text_request_data_failure);
            emitter.onNext(curveBean);
            emitter.onComplete();
        }
    }

}
