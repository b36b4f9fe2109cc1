/*
 * Builds and sends a capacitor control command: the station and the device identify the target,
 * and the ModuleTeleControlBean passed in supplies the command fields. The JSON is sent through
 * RequestSender on the given emitter. Any exception while doing so is caught and turned into a
 * ResultJsonBean with result -1112, which is emitted and then completed, and which
 * CapacitorResultObserver reports as a failed request.
 */
package app.distribution.dictionary.task;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据源
 */
public class CapacitorControlSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public CapacitorControlSubscriber(MDDCapacitorActivity activity,
                                      ModuleTeleControlBean bean,
                                      Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {

        try {

            Map<String, Object> objectMap = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            stationId = TextUtils.isEmpty(stationId) ? "" : stationId;
            // A missing device gives devId "-1" and addr -1, while an empty serial becomes an
            // empty devId.
            String devId = MDDCapacitorActivity.getDeviceBean(activity) == null
                    ? "-1" : MDDCapacitorActivity.getDeviceBean(activity).getElectricSerialNum();
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            int devAddr = MDDCapacitorActivity.getDeviceBean(activity) == null
                    ? -1 : MDDCapacitorActivity.getDeviceBean(activity).getElectricAddress();

            objectMap.put("stationId", stationId);
            objectMap.put("devId", devId);
            objectMap.put("addr", devAddr);
            // With no bean, every command field falls back to -1, or -1.0 for value, so a null
            // bean still yields a complete request.
            objectMap.put("type", bean == null ? -1 : bean.getType());
            objectMap.put("pointSeq", bean == null ? -1 : bean.getPointSeq());
            // The JSON key number carries the bean's command flag, and the key value carries its
            // valid values.
            objectMap.put("number", bean == null ? -1 : bean.getCmdFlag());
            objectMap.put("value", bean == null ? -1.0 : bean.getValidValues());
            // userData repeats the command type, so the reply can be matched to the command that
            // was sent.
            objectMap.put("userData", bean == null ? -1 : bean.getType());

            //---Json serializing---//
            String devInfo_json = new Gson().toJson(objectMap);

            //---打印请求数据---//
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + devInfo_json);

            //发送请求
            RequestSender sender = new RequestSender();
            sender.send(context, emitter, 7042, 1, devInfo_json, 0);
        } catch (Exception e) {
            e.printStackTrace();

            //错误
            ResultJsonBean resultJsonBeans = new ResultJsonBean();
            resultJsonBeans.result = -1112;
            resultJsonBeans.desc = context.getString(R.string.str_device_invalid_return_data);
            emitter.onNext(resultJsonBeans);
            emitter.onComplete();
        }
    }
}
