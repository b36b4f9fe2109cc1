/*
 * Builds the code 1294 request for the MDParallePowerActivity screen when subscribed. The current
 * station ID, the serial number and address of the activity's electric bean, and type and userData
 * both set to 0 are serialized with Gson and sent through RequestSender. The DictionaryBean reply
 * arrives through the emitter. Any exception during this is caught and replaced by a
 * DictionaryBean with result -1112 and the timeout text, which is emitted before the stream
 * completes.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

public class ParallelPowerRequestSubscriber implements ObservableOnSubscribe<DictionaryBean> {

    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerRequestSubscriber(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            String stationId = "";
            String devId = "";
            int addr = -1;
            int type = 0;
            Map param = new HashMap<>();

                    /*-----------------封装请求参数---------------*/
            StationBean station = StationManager.getInstance().getStation();
            stationId = station == null ? "" : station.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // Without an electric bean the serial becomes "-1", which is not empty and so is sent
            // as "-1"; a bean with a null or empty serial sends "".
            devId = MDParallePowerActivity.getElectricBean(activity) == null ? "-1" : MDParallePowerActivity.getElectricBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            // The address falls back to -1 when there is no electric bean; a present bean's
            // address is sent as it is.
            addr = MDParallePowerActivity.getElectricBean(activity) == null ? -1 :MDParallePowerActivity.getElectricBean(activity).getElectricAddress();
            param.put("stationId", stationId);
            param.put("devId", devId);
            param.put("addr", addr);
            param.put("type", type);
            // userData reuses the type value, so both keys carry 0.
            param.put("userData", type);
            String json = new com.google.gson.Gson().toJson(param);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);

                    /*-----------------创建发送者---------------*/
            new RequestSender().send(context, emitter, 1294, 1, json, 3);
        } catch (Exception error) {
            error.printStackTrace();
            DictionaryBean dictionaryBean = new DictionaryBean();
            dictionaryBean.result = -1112;
            dictionaryBean.desc = context.getString(R.string.error_timeout_summary);
            emitter.onNext(dictionaryBean);
            emitter.onComplete();
        }
    }
}
