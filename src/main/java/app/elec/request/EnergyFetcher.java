/*
 * Builds and sends the energy request for the loader detail screen. It collects the station ID,
 * the picked time range and type, and the module's serial number and address into a JSON map, then
 * passes it to RequestSender under request code 1293. Unlike CurveFetcher, it sends timeType
 * instead of CombId and uses the combination ID given to its constructor rather than the
 * activity's current selection. An exception becomes an EnergyBean with result -1112, which is
 * emitted and followed by completion.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;
import com.nortavo.eva.widget.TimePickerViewSmall;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class EnergyFetcher implements ObservableOnSubscribe<EnergyBean> {
    public final LoaderDetailActivity activity;
    public final Context context;
    /**
     * The value is fixed when the fetcher is built, so a later change of selection on the activity
     * does not affect this request.
     */
    public final int combId;

    public EnergyFetcher(LoaderDetailActivity activity, Context context, int combId) {
        this.activity = activity;
        this.context = context;
        this.combId = combId;
    }

    @Override
    public void subscribe(ObservableEmitter<EnergyBean> emitter) {
        try {

            Map<String, Object> map = new HashMap<>(16);
            StationBean pInfo = StationManager.getInstance().getStation();
            // A null or empty station ID is sent as "".
            String stationId = pInfo == null ? "" : pInfo.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            String timeStart = LoaderDetailActivity.getTimePicked(activity) == null ?
                DateUtils.currentDateTime() : LoaderDetailActivity.getTimePicked(activity).timeStart;
            String timeEnd = LoaderDetailActivity.getTimePicked(activity) == null ?
                DateUtils.currentDateTime() : LoaderDetailActivity.getTimePicked(activity).timeEnd;

            // timeStart and timeEnd only decide whether formatting runs; the sent strings are
            // formatted from the picker's fields using its timeType.
            String startTime = TextUtils.isEmpty(timeStart) ? ""
                : com.nortavo.eva.widget.TimePickerViewWeek.formatStartTime(LoaderDetailActivity.getTimePicked(activity).timeStart,
                    LoaderDetailActivity.getTimePicked(activity).timeType);
            String endTime = TextUtils.isEmpty(timeEnd) ? ""
                : com.nortavo.eva.widget.TimePickerViewWeek.formatEndTime(LoaderDetailActivity.getTimePicked(activity).timeEnd,
                    LoaderDetailActivity.getTimePicked(activity).timeType);
            // When no time has been picked, timeType is sent as 0.
            int mTimeType = LoaderDetailActivity.getTimePicked(activity) == null ? 0
                : LoaderDetailActivity.getTimePicked(activity).timeType;
            // The serial number is not passed through an isEmpty check here, so whatever
            // getSerialNum returns goes into the map unchanged.
            String serialNum = LoaderDetailActivity.getModuleBean(activity) == null ? ""
                : LoaderDetailActivity.getModuleBean(activity).getSerialNum();
            int addr = LoaderDetailActivity.getModuleBean(activity) == null ? 0
                : LoaderDetailActivity.getModuleBean(activity).getAddress();
            map.put("stationId", stationId);
            map.put("devId", serialNum);
            map.put("addr", addr);
            map.put("timeType", mTimeType);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            map.put("userData", 0);
            Gson serializer = new Gson();
            String string = serializer.toJson(map);


            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            RequestSender requestSender = new RequestSender();
            requestSender.send(context, emitter, 1293, 1, string, combId);

        } catch (Exception e) {
            e.printStackTrace();
            EnergyBean energyBean = new EnergyBean();
            energyBean.result = -1112;
            energyBean.desc = context.getString(R.string.net_intercept);
            // The failure bean is delivered through onNext, so the observer handles it in its
            // normal result path.
            emitter.onNext(energyBean);
            emitter.onComplete();

        }
    }
}
