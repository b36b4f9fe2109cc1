/*
 * Builds the point-table query JSON (type 0, userData 0) for the fragment's device and sends it
 * through RequestSender with request 1294 and a last argument of 3, feeding the emitter. A missing
 * station or fragment bean leads to an empty stationId or devId and addr -1 rather than a failure.
 * If building or sending throws, it prints the trace, emits one DictionaryBean with result -1112
 * and the timeout text, then completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.DictionaryBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 点表查询订阅者。实现 ObservableOnSubscribe<DictionaryBean> 接口。
 * 
 * 结合 (EnergyChartFragment)：负责构造查询点表的请求报文（type 0）并发送。
 */
public class DictionaryQuerySubscriber implements ObservableOnSubscribe<DictionaryBean> {
    public final EnergyChartFragment fragment;
    public final Context context;

    public DictionaryQuerySubscriber(EnergyChartFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<DictionaryBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<String, Object>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String g_gid = "";
            if (stationBean != null) {
                g_gid = stationBean.getStationID();
            }
            // TextUtils.isEmpty also matches null, so a station with a null ID is sent as "".
            if (TextUtils.isEmpty(g_gid)) {
                g_gid = "";
            }

            String gateway_dev_id = "";
            // If the fragment bean is null, devId stays "" and addr stays -1, and the query is
            // still sent with those values.
            if (EnergyChartFragment.getFragmentBean(fragment) != null) {
                gateway_dev_id = EnergyChartFragment.getFragmentBean(fragment).getGatewayId();
            }

            int addr = -1;
            if (EnergyChartFragment.getFragmentBean(fragment) != null) {
                addr = EnergyChartFragment.getFragmentBean(fragment).getAddress();
            }
            if (TextUtils.isEmpty(gateway_dev_id)) {
                gateway_dev_id = "";
            }
            map.put("stationId", g_gid);
            map.put("devId", gateway_dev_id);
            map.put("addr", addr);

            map.put("type", 0);
            map.put("userData", 0);

            // This plain Gson escapes HTML-sensitive characters, unlike the builder in
            // ControlCommandSubscriber.
            String json = new Gson().toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // 发送查询点表请求
            new RequestSender().send(context, emitter, 1294, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            // Uses the same values as DictionaryErrorMapper4, so the callback sees the same result
            // whether the failure happens here or later in the chain.
            DictionaryBean buildPoint = new DictionaryBean();
            buildPoint.result = -1112;
            buildPoint.desc = context.getString(R.string.text_timeout);
            emitter.onNext(buildPoint);
            emitter.onComplete();
        }
    }
}
