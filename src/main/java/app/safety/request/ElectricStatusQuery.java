/*
 * Builds the request JSON for SafetyFragment's current electric device with type 5 and userData 5,
 * and sends it through RequestSender with code 1233, feeding the emitter. When the station or
 * device is missing, the string fields fall back to "" and addr to -1. No exception is caught
 * here. A failure therefore reaches the Rx error path, where a Throwable mapper such as
 * ModuleBeanErrorMapper can turn it into a result -1112 bean.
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
 * 电气状态查询。实现 ObservableOnSubscribe<ModuleTeleControlBean>
 * 
 * 它是被观察者，负责构造请求 JSON（type 5）并发送。
 */
public class ElectricStatusQuery implements ObservableOnSubscribe<ModuleTeleControlBean> {
    public final SafetyFragment page;
    public final Context context;

    /**
     * 构造函数
     * @param page 所属的 Fragment 实例
     * @param context 上下文
     */
    public ElectricStatusQuery(SafetyFragment page, Context context) {
        this.page = page;
        this.context = context;
    }

    /**
     * 重写 subscribe 方法实现数据流的订阅。
     * @param emitter 发射器
     * 
     * 结合 (SafetyFragment)：
     * 通过 page 获取当前电气设备信息，然后构造 JSON 请求并发送。
     */
    @Override
    public void subscribe(ObservableEmitter<ModuleTeleControlBean> emitter) {
        // 获取电站管理器中的当前电站信息
        StationBean stationBean = StationManager.getInstance().getStation();
        String g_gid = "";
        if (stationBean != null) {
            g_gid = stationBean.getStationID();
        }
        if (TextUtils.isEmpty(g_gid)) {
            g_gid = "";
        }

        // 获取 Fragment 中当前的电气设备信息
        String gateway_dev_id = "-1";
        if (SafetyFragment.getElectricBean(page) != null) {
            gateway_dev_id = SafetyFragment.getElectricBean(page).getElectricSerialNum();
        }

        if (TextUtils.isEmpty(gateway_dev_id)) {
            gateway_dev_id = "";
        }

        // Stays -1 when the fragment has no electric bean.
        int addr = -1;
        if (SafetyFragment.getElectricBean(page) != null) {
            addr = SafetyFragment.getElectricBean(page).getElectricAddress();
        }

        // 构建请求 Map
        Map<String, Object> map = new HashMap<>();
        map.put("stationId", g_gid);
        map.put("devId", gateway_dev_id);
        map.put("addr", addr);
        // ModuleQuerySubscriber uses the same code 1233; only the type and userData values (5
        // here, 3 there) tell the two requests apart.
        map.put("type", 5);

        map.put("userData", 5);
        String json = new Gson().toJson(map);
        LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
        new RequestSender().send(context, emitter, 1233, 1, json, 0);
    }
}
