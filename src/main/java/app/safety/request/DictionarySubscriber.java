/*
 * Builds the JSON query for the selected device's dictionary and hands it, with the emitter, to
 * RequestSender. The station id comes from StationManager, and the device serial and address come
 * from the fragment's electric bean, each with a fallback when missing. Any exception becomes a
 * -1112 DictionaryBean that is emitted as a normal value, so DictionaryObserver handles it like a
 * failed reply rather than an error.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import com.nortavo.eva.R;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;

public class DictionarySubscriber implements ObservableOnSubscribe<DictionaryBean> {
    public final SafetyCurveFragment fragment;
    public final Context context;

    public DictionarySubscriber(SafetyCurveFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            HashMap params = new HashMap();
            StationBean station = StationManager.getInstance().getStation();
            String empty = "";
            String stationIdValue;
            if (station == null) {
                stationIdValue = empty;
            } else {
                stationIdValue = station.getStationID();
            }

            String stationId = stationIdValue;
            // A null or empty id returned by getStationID is normalised to the empty string here.
            if (TextUtils.isEmpty(stationIdValue)) {
                stationId = empty;
            }

            String serialNum;
            if (SafetyCurveFragment.getElectricBean(this.fragment) == null) {
                // With no electric bean, devId becomes "-1" and addr becomes -1. A bean whose
                // serial is empty yields devId "" instead.
                serialNum = "-1";
            } else {
                serialNum = SafetyCurveFragment.getElectricBean(this.fragment).getElectricSerialNum();
            }

            String devId = empty;
            if (!TextUtils.isEmpty(serialNum)) {
                devId = serialNum;
            }

            int addr;
            if (SafetyCurveFragment.getElectricBean(this.fragment) == null) {
                addr = -1;
            } else {
                addr = SafetyCurveFragment.getElectricBean(this.fragment).getElectricAddress();
            }

            params.put("stationId", stationId);
            params.put("devId", devId);
            params.put("addr", addr);
            params.put("type", 0);
            params.put("userData", 0);
            // This uses default Gson, so HTML characters in values are escaped, unlike in
            // TeleControlSubscriber2.
            String json = (new Gson()).toJson(params);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // The emitter is passed on, so this method itself emits nothing on the success path.
            sender.send(this.context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            // Emitting a value and completing, rather than calling onError, sends the failure to
            // DictionaryObserver's non-zero branch, which clears the chart.
            DictionaryBean bean = new DictionaryBean();
            bean.result = -1112;
            bean.desc = this.context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
