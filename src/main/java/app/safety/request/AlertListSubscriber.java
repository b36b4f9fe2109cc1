/*
 * Source for one page of the alert list. It builds a JSON command from the current station, the
 * fragment's electric device, the page index and the time range, then sends it with RequestSender
 * under 2106. Any exception while doing so instead emits a -1112 bean and completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.AlertMessageBeanJson;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class AlertListSubscriber
        implements ObservableOnSubscribe<AlertMessageBeanJson> {

    /**
     * 依赖上下文
     *
     */
    public final Context context;

    /**
     * Fragment
     */
    public final ElectricDetailFragment fragment;

    public AlertListSubscriber(final ElectricDetailFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter subscriber) {
        try {
            //定义JSON数据
            final Map<String, Object> cmds = new HashMap<>();
            // The station comes from the StationManager singleton; a missing station or ID is sent
            // as "".
            final StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Without an electric bean, devId is "" and addr is 0.
            String electricId = ElectricDetailFragment.getElectricBean(fragment) == null ? "" : ElectricDetailFragment.getElectricBean(
                    fragment)
                                                                                                                           .getElectricSerialNum();
            final int electricAddress = ElectricDetailFragment.getElectricBean(fragment) == null ? 0 : ElectricDetailFragment.getElectricBean(
                    fragment)
                                                                                                                                           .getElectricAddress();

            if (TextUtils.isEmpty(electricId)) {
                electricId = "";
            }
            cmds.put("stationId", stationId);
            cmds.put("devId", electricId);
            cmds.put("addr", electricAddress);

            // The page index is read when the request is sent, so the index AlertListObserver
            // moves forward picks the next page. Each page asks for 10 rows.
            cmds.put("pageIndex", ElectricDetailFragment.getPageIndex(fragment));
            cmds.put("num", 10);
            // startTime and endTime come from the fragment's getDataKey and getSessionKey values.
            cmds.put("startTime", ElectricDetailFragment.getDataKey(fragment));
            cmds.put("endTime", ElectricDetailFragment.getSessionKey(fragment));
            // getTimePicked must not be null; if it is, the exception is caught below and the
            // fallback bean is emitted.
            cmds.put("type", ElectricDetailFragment.getTimePicked(fragment).timeType);

            cmds.put("userData", 0);

            // Gson writes the HashMap, so the key order in the JSON is not fixed.
            final String json = new com.google.gson.Gson().toJson(cmds);
            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendJson(context,
                    subscriber,
                    2106,
                    1,
                    json,
                    9);
        } catch (final Exception e) {
            e.printStackTrace();
            // The fallback carries -1112 and the operation-failed text. onNext then onComplete
            // lets the observer treat it as a normal non-zero result.
            final AlertMessageBeanJson bean = new AlertMessageBeanJson();
            bean.result = -1112;
            bean.desc = context.getString(R.string.operation_failed);
            subscriber.onNext(bean);
            subscriber.onComplete();
        }
    }
}
