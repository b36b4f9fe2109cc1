/*
 * Builds the point-table query for the fragment's electric device, serializes it with Gson and
 * sends it through RequestSender. RequestSender delivers the reply to the emitter as the
 * DictionaryBean type that DictionaryCallback2 consumes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DictionarySource implements ObservableOnSubscribe<DictionaryBean> {

    public final ElectricDetailFragment fragment;
    public final Context context;

    public DictionarySource(ElectricDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            final Map<String, Object> map = new HashMap<>();

            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;

            // Without an electric bean the serial falls back to "-1", which is not empty, so devId
            // is sent as "-1" along with addr -1. Only an empty serial from a real bean becomes an
            // empty devId.
            String serialNum = ElectricDetailFragment.getElectricBean(fragment) == null ? "-1" : ElectricDetailFragment.getElectricBean(fragment).getElectricSerialNum();
            String deviceId = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            int addr = ElectricDetailFragment.getElectricBean(fragment) == null ? -1 : ElectricDetailFragment.getElectricBean(fragment).getElectricAddress();

            map.put("stationId", stationId);
            map.put("devId", deviceId);
            map.put("addr", addr);
            // Type 0 here differs from the alert query (1) and the tele-control query (5), though
            // all three send stationId, devId and addr.
            map.put("type", 0);
            map.put("userData", 0);
            Gson serializer = new Gson();
            String json = serializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendJsonRequest(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.string_alert_note_2);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
