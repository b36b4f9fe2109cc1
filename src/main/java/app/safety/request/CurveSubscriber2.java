/*
 * Builds the JSON body of a curve query and sends it when the stream is subscribed. The body is
 * assembled from the current station, the owning fragment's picked time range, its electric device
 * and its CombId, and goes through RequestSender as command 1404. Defaults fill in when the
 * station, device or time selection is absent. If any step throws, one CurveBean with result -1112
 * and the parsing-error text is emitted and the stream completes, the same fallback value
 * CurveErrorMapper3 produces.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import app.config.StationManager;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveSubscriber2 implements ObservableOnSubscribe<CurveBean>
{
    public final ElectricDetailFragment owner;
    public final Context context;

    public CurveSubscriber2(ElectricDetailFragment fragment, Context appContext)
    {
        this.owner = fragment;
        this.context = appContext;
    }

    @Override
    public void subscribe(ObservableEmitter<CurveBean> emitter) {
        try
        {
            Map<String, Object> tempMap = new HashMap<String, Object>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station or a null or empty ID both end up as "", so the "stationId" key is
            // never null in the JSON.
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // With no picked time entity, both bounds start as the current date-time; otherwise
            // they take the picked start and end.
            String timeStart = ElectricDetailFragment.getTimePicked(owner) == null ? DateUtils.currentDateTime():ElectricDetailFragment.getTimePicked(owner).timeStart;
            String timeEnd = ElectricDetailFragment.getTimePicked(owner) == null ? DateUtils.currentDateTime():ElectricDetailFragment.getTimePicked(owner).timeEnd;
            // A non-empty bound is passed, together with the picked entity's timeType, to
            // padToPrecision for the start and padToEnd for the end. An empty bound stays "".
            timeStart = TextUtils.isEmpty(timeStart) ? "" : TimePickerViewSmall.padToPrecision(ElectricDetailFragment.getTimePicked(owner).timeStart,ElectricDetailFragment.getTimePicked(owner).timeType);
            timeEnd = TextUtils.isEmpty(timeEnd) ? "" : TimePickerViewSmall.padToEnd(ElectricDetailFragment.getTimePicked(owner).timeEnd,ElectricDetailFragment.getTimePicked(owner).timeType);
            // Without an electric bean the request carries devId "" and addr 0.
            String serialNum = ElectricDetailFragment.getElectricBean(owner) == null ? "" : ElectricDetailFragment.getElectricBean(owner).getElectricSerialNum();
            int address = ElectricDetailFragment.getElectricBean(owner) == null ? 0 : ElectricDetailFragment.getElectricBean(owner).getElectricAddress();
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            tempMap.put("stationId", stationId);
            tempMap.put("devId", serialNum);
            tempMap.put("addr", address);
            tempMap.put("CombId",ElectricDetailFragment.getCombId(owner));
            tempMap.put("startTime", timeStart);
            tempMap.put("endTime", timeEnd);
            tempMap.put("userData", 0);
            com.google.gson.Gson serializer = new com.google.gson.Gson();
            // The map is a HashMap, so the key order in the serialized JSON is not fixed. The keys
            // and values are the same either way.
            String json = serializer.toJson(tempMap);
            LogUtil.logInfo(LogUtil.callerTag(),"--打印JSON_json字符串-->string="+json);
            // RequestSender receives the emitter and the CombId along with the JSON. On this path
            // nothing is emitted here; emitting the response is left to the sender.
            new RequestSender().send(context,emitter,1404,1,json,ElectricDetailFragment.getCombId(owner));
        }
        catch (Exception exception)
        {
            // Any exception, including one from Gson or from the sender call, ends in a single
            // error bean followed by onComplete, so this method never signals onError.
            exception.printStackTrace();
            CurveBean jsonBean = new CurveBean();
            jsonBean.result = -1112;
            jsonBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(jsonBean);
            emitter.onComplete();
        }
    }
}
