/*
 * Queries a meter's curve data for the picked time range. When subscribed, it reads the current
 * station, picked times, meter serial number, address and CombId, puts them in a JSON map with
 * userData 0, and sends the JSON as request 1404 through RequestSender, which emits the reply.
 * Start and end times are formatted for the picker's timeType before sending. Any exception while
 * the request is built or sent becomes one CurveBean with result -1112 and the server-error
 * message, then completion.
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

//按时间段查询电表曲线
public class DeviceCurveQuerySubscriber implements ObservableOnSubscribe<CurveBean> {
    public final ElectricDetailFragment fragment;
    public final Context context;

    public DeviceCurveQuerySubscriber(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            //-----------通过json的方式请求曲线-----------
            //场站编号
            StationBean bean = StationManager.getInstance().getStation();
            // The station id falls back to an empty string both when no station is selected and
            // when its id is empty.
            String stationId = bean == null ? "" : bean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            //开始日期
            String start = (ElectricDetailFragment.getTimePicked(fragment) == null ?
                    DateUtils.currentDateTime() : ElectricDetailFragment.getTimePicked(fragment).timeStart);
            //结束日期
            String end = (ElectricDetailFragment.getTimePicked(fragment) == null ?
                    DateUtils.currentDateTime() : ElectricDetailFragment.getTimePicked(fragment).timeEnd);
            // Start goes through padToPrecision and end through padToEnd, both with the picked
            // timeType. Empty strings skip formatting and are sent as empty.
            start = TextUtils.isEmpty(start) ? "" : TimePickerViewSmall.padToPrecision(ElectricDetailFragment.getTimePicked(fragment).timeStart
                    , ElectricDetailFragment.getTimePicked(fragment).timeType);
            end = TextUtils.isEmpty(end) ? "" : TimePickerViewSmall.padToEnd(ElectricDetailFragment.getTimePicked(fragment).timeEnd
                    , ElectricDetailFragment.getTimePicked(fragment).timeType);

            //电表序列号
            String serialNumber = ElectricDetailFragment.getElectricBean(fragment) == null ? "" :
                    ElectricDetailFragment.getElectricBean(fragment).getElectricSerialNum();
            //电表地址
            int address = ElectricDetailFragment.getElectricBean(fragment) == null ? 0 :
                    ElectricDetailFragment.getElectricBean(fragment).getElectricAddress();
            // An empty or null serial number is sent as "". Without a meter bean the address field
            // is 0.
            serialNumber = !TextUtils.isEmpty(serialNumber) ? serialNumber : "";

            map.put("stationId", stationId);
            map.put("devId", serialNumber);
            map.put("addr", address);
            // CombId selects which dictionary entry's curve is requested; the curve observers
            // change it between calls to step through the entries.
            map.put("CombId", ElectricDetailFragment.getCombId(fragment));
            map.put("startTime", start);
            map.put("endTime", end);
            map.put("userData", 0);

            com.google.gson.Gson serializer = new com.google.gson.Gson();
            //转换成json字符串
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The last argument repeats the CombId, passing it to RequestSender alongside the JSON
            // body.
            new RequestSender().sendJson(context,
                    emitter,
                    1404,
                    1,
                    json,
                    ElectricDetailFragment.getCombId(fragment));
        } catch (Exception ex) {
            ex.printStackTrace();

            // An error bean replaces a stream error, so the observer's result != 0 branch shows
            // the message and clears the list.
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_server_error);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
