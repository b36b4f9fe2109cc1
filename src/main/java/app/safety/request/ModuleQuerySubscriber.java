/*
 * Builds the module query JSON (type 3, userData 3) for SafetyFragment's current electric device
 * and sends it through RequestSender with code 1233, feeding the emitter. When the station or
 * device is missing, the string fields fall back to "" and addr to -1. Exceptions are not caught
 * here, so they go to the Rx error path, where a mapper such as ModuleErrorFallback can turn them
 * into a result -1112 bean.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全模块查询订阅者。实现 ObservableOnSubscribe<ModuleTeleControlBean>
 * 
 * 结合 (SafetyFragment)：负责构造查询模块信息的请求报文（type 3）并发送。
 */
public class ModuleQuerySubscriber implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final SafetyFragment page;
    public final Context context;

    public ModuleQuerySubscriber(SafetyFragment page, Context context) {
        this.page = page;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        String g_gid = "";
        if (stationBean != null) {
            g_gid = stationBean.getStationID();
        }
        if (TextUtils.isEmpty(g_gid)) {
            g_gid = "";
        }
        // With no bean, devId stays "-1"; a bean with a null or empty serial gives "" instead.
        String gateway_dev_id = "-1";
        if (SafetyFragment.getElectricBean(page) != null) {
            gateway_dev_id = SafetyFragment.getElectricBean(page).getElectricSerialNum();
        }

        if (TextUtils.isEmpty(gateway_dev_id)) {
            gateway_dev_id = "";
        }

        int addr = -1;
        if (SafetyFragment.getElectricBean(page) != null) {
            addr = SafetyFragment.getElectricBean(page).getElectricAddress();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("stationId", g_gid);
        map.put("devId", gateway_dev_id);
        map.put("addr", addr);
        // Differs from ElectricStatusQuery's request only in type and userData (3 instead of 5).
        map.put("type", 3);
        map.put("userData", 3);
        String json = new Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        new RequestSender().send(context, emitter, 1233, 1, json, 0);
    }
}
