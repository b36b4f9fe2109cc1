/*
 * Sends the command described by a ModuleTeleControlBean for the device selected on the
 * transformer screen as request 7042. The map combines the current station id and the device's
 * serial number and address with the bean's type, point sequence, command flag and valid values.
 * Any exception is caught and emitted as a ResultJsonBean with result -1112 and the parsing-error
 * text, followed by onComplete.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.google.gson.Gson;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the given tele control command for the selected transformer device.
 */
public class TransformerControlTask implements ObservableOnSubscribe<ResultJsonBean> {
    public final Context context;
    public final ModuleTeleControlBean telecontrolBean;
    public final MDTransformerActivity activity;

    public TransformerControlTask(MDTransformerActivity activity, ModuleTeleControlBean telecontrolBean, Context context) {
        this.activity = activity;
        this.telecontrolBean = telecontrolBean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            // request param
            Map<String, Object> paramsMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // A missing device sends devId "-1" and addr -1, while a device with an empty serial
            // number sends "".
            String tsfId = MDTransformerActivity.getDevice(activity) == null
                    ? "-1" : MDTransformerActivity.getDevice(activity).getElectricSerialNum();
            tsfId = TextUtils.isEmpty(tsfId) ? "" : tsfId;
            int address = MDTransformerActivity.getDevice(activity) == null
                    ? -1 : MDTransformerActivity.getDevice(activity).getElectricAddress();
            paramsMap.put("stationId", stationId);
            paramsMap.put("devId", tsfId);
            paramsMap.put("addr", address);
            // Each bean field has its own null check, so a null bean still produces a complete
            // map, with type, pointSeq, number and userData all -1.
            paramsMap.put("type", telecontrolBean == null ? -1 : telecontrolBean.getType());
            paramsMap.put("pointSeq", telecontrolBean == null ? -1 : telecontrolBean.getPointSeq());
            paramsMap.put("number", telecontrolBean == null ? -1 : telecontrolBean.getCmdFlag());
            // defaults to -1 without a bean
            paramsMap.put("value", telecontrolBean == null ? -1 : telecontrolBean.getValidValues());
            // userData carries the bean's type again, rather than a fixed value as in the status
            // and lookup tasks.
            paramsMap.put("userData", telecontrolBean == null ? -1 : telecontrolBean.getType());
            Gson serializer = new Gson();
            String json = serializer.toJson(paramsMap);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 7042, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean bean = new ResultJsonBean();
            // The -1112 result and text match TransformerErrorMapper2's output, so the failure
            // looks the same whether it is caught here or mapped from a stream error.
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
