/*
 * Sends the dictionary request for the fragment's selected list entry when the stream is
 * subscribed. It builds a JSON map with the station id, the entry's serial number as devId, its
 * address, type 0 and userData 0, and passes it to RequestSender together with the emitter. Any
 * exception while building or sending emits a result -1112 bean and completes, the same shape
 * DictionaryErrorMapper produces.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import mivania.libdialog.R;

public class DictionarySubscriber implements ObservableOnSubscribe<DictionaryBean> {
    public final DCPowerFragment fragment;
    public final Context context;

    public DictionarySubscriber(DCPowerFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> jsonMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            // A missing station or an empty station id both send an empty stationId.
            String stationID = (station == null) ? "" : station.getStationID();
            stationID = (TextUtils.isEmpty(stationID)) ? "" : stationID;
            // Without a selected entry, devId is "-1" and addr is -1; an empty serial number is
            // sent as "".
            String devId = (DCPowerFragment.getSelectedBean(fragment) == null) ? "-1" : DCPowerFragment.getSelectedBean(fragment).getElectricSerialNum();
            devId = (!TextUtils.isEmpty(devId)) ? devId : "";
            int addr = (DCPowerFragment.getSelectedBean(fragment) == null) ? -1 : DCPowerFragment.getSelectedBean(fragment).getElectricAddress();

            jsonMap.put("stationId", stationID);
            jsonMap.put("devId", devId);
            jsonMap.put("addr", addr);
            jsonMap.put("type", 0);
            jsonMap.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(jsonMap);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            // The emitter is passed along so the request can deliver its reply through it.
            sender.sendRequest(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean errorBean = new DictionaryBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.string_dccom);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
