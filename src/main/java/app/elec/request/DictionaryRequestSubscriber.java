/*
 * Builds the point-table request for the module shown in LoaderDetailActivity and sends it when
 * the observable is subscribed. The current station from StationManager and the module's serial
 * number and address go into a map. Gson turns the map into JSON, which goes to RequestSender
 * together with the emitter. Any exception along the way becomes a single DictionaryBean with
 * result -1112 and the timeout text, which is emitted before the stream completes, so subscribers
 * get a value rather than an error signal.
 */
package app.elec.request;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import app.config.StationManager;
import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 点表
 */

public class DictionaryRequestSubscriber implements ObservableOnSubscribe<DictionaryBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public DictionaryRequestSubscriber(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Every field falls back to a default, so a missing station gives stationId "" and a missing
     * module bean gives devId "" and addr 0.
     */
    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> posMap = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = station == null ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId))
                stationId = "";

            String serialNum = LoaderDetailActivity.getModuleBean(activity) == null
                    ? "" : LoaderDetailActivity.getModuleBean(activity).getSerialNum();
            serialNum = TextUtils.isEmpty(serialNum) ? "" : serialNum;
            int address = LoaderDetailActivity.getModuleBean(activity) == null ? 0 :
                    LoaderDetailActivity.getModuleBean(activity).getAddress();

            posMap.put("stationId", stationId);
            posMap.put("devId", serialNum);
            posMap.put("addr", address);
            posMap.put("type", 0);
            posMap.put("userData", 0);

            final String json = new com.google.gson.Gson().toJson(posMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            DictionaryBean dictionaryBean = new DictionaryBean();
            dictionaryBean.result = -1112;
            dictionaryBean.desc = context.getString(R.string.string_http_timeout);
            emitter.onNext(dictionaryBean);
            emitter.onComplete();
        }
    }
}
