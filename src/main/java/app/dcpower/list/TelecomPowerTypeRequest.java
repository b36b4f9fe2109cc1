/*
 * Sends a request under code 1250 for TelecomPowerDetailActivity. The JSON carries the device ID
 * from mainFragmentBean's value, the electricBean protocol type as devType, and userData 0. Unlike
 * the other requests in this package, the map sent here has no stationId or addr keys. devType is
 * also passed as the last argument to RequestSender.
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

public class TelecomPowerTypeRequest implements ObservableOnSubscribe<DCPModuleBean> {

    private final TelecomPowerDetailActivity activity;
    private final Context context;

    public TelecomPowerTypeRequest(TelecomPowerDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        final int curveCode = 1250;
        final int curveUserData = 0;
        try {
            final Map<String, Object> map = new HashMap<>();
            StationBean station = StationManager.getInstance().getStation();
            String stationId = (station == null) ? "" : station.getStationID();
            if (TextUtils.isEmpty(stationId)) stationId = "";
            // The device ID comes from mainFragmentBean.getValue(), not from the electricBean
            // serial number that the detail request uses.
            String devId = (activity.mainFragmentBean == null) ? "" : activity.mainFragmentBean.getValue();
            int addr = (activity.electricBean == null) ? 0 : activity.electricBean.getElectricAddress();
            // Without an electricBean, devType is -1, and that -1 is also sent as the last
            // argument of send.
            int devType = (activity.electricBean == null) ? -1 : activity.electricBean.getElectricProtocolType();

            if (TextUtils.isEmpty(devId)) devId = "";
            map.put("devId", devId);
            map.put("devType", devType);
            map.put("userData", curveUserData);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

            final RequestSender sender = new RequestSender();
            // The emitter is passed to RequestSender. This method emits nothing itself when no
            // exception occurs.
            sender.send(context, emitter, curveCode, 1, json, devType);
        } catch (Exception e) {
            // On failure, a DCPModuleBean with result -1112 is emitted and the stream completes.
            e.printStackTrace();
            DCPModuleBean errorBean = new DCPModuleBean();
            errorBean.result = -1112;
            errorBean.desc = context.getString(R.string.ws_close_cnett);
            emitter.onNext(errorBean);
            emitter.onComplete();
        }
    }
}
