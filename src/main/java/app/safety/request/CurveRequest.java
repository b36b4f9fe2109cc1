/*
 * Builds and sends the curve data request for a SafetyCurveFragment when the observable is
 * subscribed. It collects the station id from StationManager, the time range from the fragment's
 * picked time entity, and the device serial number and address from the fragment's electric bean.
 * It then serializes these values, with the current combination id, to JSON and passes the emitter
 * to RequestSender, which delivers the reply that CurveCallback later handles. Any exception while
 * building or sending is emitted as a -1112 result, the same shape CurveErrorMapper produces.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import com.google.gson.Gson;

/**
 * description 电量数据请求 <br/>
 */
public class CurveRequest implements ObservableOnSubscribe<CurveBean> {

    public final SafetyCurveFragment owner;

    public final Context context;

    public CurveRequest(SafetyCurveFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station, or a null or empty id, is sent as an empty string rather than
            // left out of the JSON.
            String stationId = (stationBean == null ? "" : stationBean.getStationID());
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // With no picked time entity, start and end fall back to the current date-time.
            String timeStart = (SafetyCurveFragment.getTimePicked(owner) == null ? DateUtils.currentDateTime() : SafetyCurveFragment
                    .getTimePicked(owner).timeStart);
            String timeEnd = (SafetyCurveFragment.getTimePicked(owner) == null ? DateUtils.currentDateTime() : SafetyCurveFragment
                    .getTimePicked(owner).timeEnd);
            // A non-empty start or end is passed through the picker's padding helpers with the
            // picked timeType, and an empty one is sent as "".
            String startTime = TextUtils.isEmpty(timeStart) ? "" : TimePickerViewSmall.padToPrecision(SafetyCurveFragment
                    .getTimePicked(owner).timeStart, SafetyCurveFragment.getTimePicked(owner).timeType);
            String endTime = TextUtils.isEmpty(timeEnd) ? "" : TimePickerViewSmall.padToEnd(SafetyCurveFragment
                    .getTimePicked(owner).timeEnd, SafetyCurveFragment.getTimePicked(owner).timeType);
            // Without an electric bean, the device id is "" and the address is 0.
            String devId = (SafetyCurveFragment.getElectricBean(owner) == null ? "" : SafetyCurveFragment.getElectricBean(owner)
                    .getElectricSerialNum());
            int addr = (SafetyCurveFragment.getElectricBean(owner) == null ? 0 : SafetyCurveFragment.getElectricBean(owner)
                    .getElectricAddress());
            if (TextUtils.isEmpty(devId)) {
                devId = "";
            }

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            // The fragment's current combination id chooses which table is requested.
            // CurveCallback moves it forward between chained loads, so each send uses the id that
            // is current at subscribe time.
            map.put("CombId", SafetyCurveFragment.getCombId(owner));
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", 0);

            String json = new Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The combination id also goes to the sender as its last argument, next to the JSON.
            new RequestSender().send(context, emitter, 1404, 1, json, SafetyCurveFragment.getCombId(owner));
        } catch (Exception e) {
            e.printStackTrace();
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.toast_send_failure);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }

}
