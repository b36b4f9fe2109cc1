/*
 * Builds the JSON for a meter curve query over a chosen time range and sends it as request 1404
 * through RequestSender. The station id comes from StationManager, and the meter serial number,
 * address, CombId and picked times come from the fragment's static accessors. Every field is
 * normalised to a non-null value before it goes into the map. If anything throws while the request
 * is built or sent, the emitter instead gets a CurveBean with result -1112 and the server-error
 * text, then completes.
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
public class CurveQuerySubscriber implements ObservableOnSubscribe<CurveBean> {
    public final ElectricDetailFragment fragment;
    public final Context context;

    public CurveQuerySubscriber(ElectricDetailFragment fragment, Context context) {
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
            // A missing station and an empty station id both end up as an empty string.
            String stationId = bean == null ? "" : bean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            //开始日期
            String start = (ElectricDetailFragment.getTimePicked(fragment) == null ?
                    DateUtils.currentDateTime() : ElectricDetailFragment.getTimePicked(fragment).timeStart);
            //结束日期
            String end = (ElectricDetailFragment.getTimePicked(fragment) == null ?
                    DateUtils.currentDateTime() : ElectricDetailFragment.getTimePicked(fragment).timeEnd);
            // A non-empty start time is reformatted by padToPrecision, using the picked timeType,
            // and a non-empty end time by padToEnd in the same way. An empty value stays empty.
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
            // A meter with no serial number is sent as an empty devId. A missing meter bean sends
            // address 0.
            serialNumber = !TextUtils.isEmpty(serialNumber) ? serialNumber : "";

            map.put("stationId", stationId);
            map.put("devId", serialNumber);
            map.put("addr", address);
            // The same CombId is sent twice: as a JSON field here and as the last sendJson
            // argument.
            map.put("CombId", ElectricDetailFragment.getCombId(fragment));
            map.put("startTime", start);
            map.put("endTime", end);
            map.put("userData", 0);

            String json = new com.google.gson.Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // The reply is emitted through the emitter by RequestSender; this method emits nothing
            // itself on the normal path.
            new RequestSender().sendJson(context,
                    emitter,
                    1404,
                    1,
                    json,
                    ElectricDetailFragment.getCombId(fragment));
        } catch (Exception ex) {
            ex.printStackTrace();

            // The fallback bean uses the same -1112 code as the curve error mappers, so observers
            // treat both failures alike.
            CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.request_server_error);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
