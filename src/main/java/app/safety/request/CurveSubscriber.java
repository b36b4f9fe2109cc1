/*
 * Source for the energy-curve request. It reads the current station, the fragment's device bean,
 * the combination ID and the picked time range, pads the start and end times to the picked time
 * type, and sends the JSON under 1404. Any exception while doing so instead emits a -1112
 * CurveBean and completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.widget.TimePickerViewSmall;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.DateUtils;
import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class CurveSubscriber
        implements ObservableOnSubscribe<CurveBean> {

    /**
     * 依赖上下文
     */
    public final Context context;

    /**
     * Fragment
     */
    public final EnergyChartFragment fragment;

    public CurveSubscriber(final EnergyChartFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<CurveBean> subscriber) {
        try {
            //定义JSON数据
            final Map<String, Object> cmds = new HashMap<>();
            // A missing station or station ID is sent as "".
            final StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            /**
             * 如果一开始是今天
             */
            final String startTime = EnergyChartFragment.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : EnergyChartFragment
                    .getTimePicked(fragment).timeStart;
            // With no picked time, both raw bounds fall back to DateUtils.currentDateTime().
            final String endTime = EnergyChartFragment.getTimePicked(fragment) == null ? DateUtils.currentDateTime() : EnergyChartFragment
                    .getTimePicked(fragment).timeEnd;
            String start;
            String end;
            // A non-empty bound is rebuilt from the picked time itself, so a picked time must
            // exist here. If it is null, the exception is caught below and the fallback bean is
            // emitted.
            if (TextUtils.isEmpty(startTime)) {
                start = "";
            } else {
                start =
                        TimePickerViewSmall.padToPrecision(EnergyChartFragment.getTimePicked(fragment).timeStart,
                                EnergyChartFragment.getTimePicked(fragment).timeType);
            }
            if (TextUtils.isEmpty(endTime)) {
                end = "";
            } else {
                end =
                        TimePickerViewSmall.padToEnd(EnergyChartFragment.getTimePicked(fragment).timeEnd,
                                EnergyChartFragment.getTimePicked(fragment).timeType);
            }
            // devId comes from the bean's gateway ID and addr from its address. Without a bean
            // they are "" and -1, whereas AlertListSubscriber uses 0 for the address.
            String electricId = EnergyChartFragment.getFragmentBean(fragment) == null ? "" : EnergyChartFragment.getFragmentBean(
                    fragment)
                                                                                                                .getGatewayId();
            final int electricAddress = EnergyChartFragment.getFragmentBean(fragment) == null ? -1 : EnergyChartFragment.getFragmentBean(
                    fragment)
                                                                                                                         .getAddress();

            if (TextUtils.isEmpty(electricId)) {
                electricId = "";
            }
            cmds.put("stationId", stationId);
            cmds.put("devId", electricId);
            cmds.put("addr", electricAddress);

            // The combination ID is sent both in the JSON and as the last argument to sendJson.
            cmds.put("CombId", EnergyChartFragment.getCombId(fragment));
            cmds.put("startTime", start);
            cmds.put("endTime", end);

            cmds.put("userData", 0);

            final String json = new com.google.gson.Gson().toJson(cmds);
            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendJson(context,
                    subscriber,
                    1404,
                    1,
                    json,
                    EnergyChartFragment.getCombId(fragment));
        } catch (final Exception e) {
            e.printStackTrace();
            // The fallback carries -1112 and the data-exception text, then completes so the
            // observer still gets a result.
            final CurveBean bean = new CurveBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_exception);
            subscriber.onNext(bean);
            subscriber.onComplete();
        }
    }
}
