/*
 * Sends the module detail request for TelecomPowerDetailActivity on subscribe. It chooses a
 * request type from the electricBean protocol type: 20 gives type 2, 21 gives type 3 only when
 * mainFragmentBean's type is -21, and any other value gives type 1. For protocol 21 with any other
 * function type, loadStationData is called and nothing is sent. The type goes into the JSON and is
 * also the last argument to RequestSender, with code 1289. Exceptions become a DCPModuleBean with
 * result -1112.
 */
package app.dcpower.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.DCPModuleBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.dcpower.TelecomPowerDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TelecomPowerDetailRequest implements ObservableOnSubscribe<DCPModuleBean> {

    private final TelecomPowerDetailActivity activity;
    private final Context context;

    public TelecomPowerDetailRequest(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = (station == null) ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            String devId = (activity.electricBean == null) ? "" : activity.electricBean.getElectricSerialNum();
            int addr = (activity.electricBean == null) ? 0 : activity.electricBean.getElectricAddress();
            int type;
            // A missing electricBean yields -1 here. That value is neither 20 nor 21, so it falls
            // through to type 1.
            int protocolType = (activity.electricBean == null) ? -1 : activity.electricBean.getElectricProtocolType();
            if (protocolType == 20) {
                type = 2;
            } else if (protocolType == 21) {
                int funType = (activity.mainFragmentBean == null) ? 0 : activity.mainFragmentBean.getType();
                if (funType == -21) {
                    type = 3;
                    // The serial number is read again, now with "-1" rather than "" as the
                    // fallback. So type 3 without a bean sends devId "-1", which the empty check
                    // below leaves as it is.
                    devId = (activity.electricBean == null) ? "-1" : activity.electricBean.getElectricSerialNum();
                } else {
                    // This return leaves the emitter untouched, with no onNext and no onComplete,
                    // so the subscriber gets nothing from this subscription.
                    activity.loadStationData();
                    return;
                }
            } else {
                type = 1;
            }
            // For types 1 and 2, an empty serial number becomes "".
            if (TextUtils.isEmpty(devId)) devId = "";

            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", addr);
            map.put("type", type);
            map.put("userData", 0);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            // Code 1289 goes to RequestSender with the chosen type as the last argument, for
            // example 2 for protocol 20.
            new RequestSender().send(context, emitter, 1289, 1, json, type);
        } catch (Exception e) {
            e.printStackTrace();
            DCPModuleBean errorBean = new DCPModuleBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.ws_close_cnett);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
