/*
 * Builds the device-list request for an RxJava Observable. On subscribe it serializes a fixed
 * query map to JSON with Gson, logs it, and hands the emitter to RequestSender under request code
 * 2023. If building or sending throws, it emits one DeviceItemBeanJson with result -1112 and the
 * parse-error text and then completes, so the failure reaches subscribers as an item rather than
 * as onError.
 */
package app.elec.subentry;

import android.content.Context;

import app.device.rx.RequestSender;
import com.google.gson.Gson;
import com.nortavo.eva.R;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.DeviceItemBeanJson;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求用能设备列表数据
 */
public class DeviceListSubscriber implements ObservableOnSubscribe<DeviceItemBeanJson> {
    public final LoadAnalysisFragment fragment;
    public final Context context;

    public DeviceListSubscriber(LoadAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DeviceItemBeanJson> emitter) {
        try {
            // Every value is fixed, so each subscription sends the same JSON.
            Map<String, Object> map = new HashMap<>();
            map.put("type", 1);
            map.put("seq", 0);
            map.put("num", 1000000);
            map.put("userData", 1);
            Gson jc = new Gson();
            String json = jc.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            RequestSender rs = new RequestSender();
            // The emitter is handed over, and on this path the method emits nothing itself, so any
            // result must come through RequestSender.
            rs.send(context, emitter, 2023, 1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            DeviceItemBeanJson oBean = new DeviceItemBeanJson();
            // -1112 is the code the other local-failure paths in this package also use.
            oBean.result = -1112;
            oBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(oBean);
            emitter.onComplete();
        }
    }

}
