/*
 * Source for a tele-control command. It builds JSON from the current station, the fragment's
 * electric device and the command bean, then sends it with RequestSender under 7042. Any exception
 * while doing so instead emits a ResultJsonBean with -1112 and completes.
 */
package app.safety.request;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class TeleControlSubscriber
        implements ObservableOnSubscribe<ResultJsonBean> {

    /**
     * 当前交互的 Fragment
     */
    public final TeleControlFragment presenter;

    public final ModuleTeleControlBean bean;

    /**
     * 依赖Context
     */
    public final Context context;

    public TeleControlSubscriber(final TeleControlFragment presenter,
                                 final ModuleTeleControlBean bean,
                                 final Context context) {
        this.presenter = presenter;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(final ObservableEmitter<ResultJsonBean> subscriber) {
        try {
            final Map<String, Object> cmds = new HashMap<>();
            final StationBean stationBean = StationManager.getInstance().getStation();
            String stationId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // Without an electric bean, devId starts as "-1". A bean with an empty serial number
            // gives "", because the check below only replaces empty values.
            String electricId = TeleControlFragment.getElectricBean(presenter) == null ? "-1" : TeleControlFragment.getElectricBean(
                    presenter).getElectricSerialNum();
            if (TextUtils.isEmpty(electricId)) {
                electricId = "";
            }
            // Without an electric bean the address is -1.
            final int electricAddress = TeleControlFragment.getElectricBean(presenter) == null ? -1 : TeleControlFragment.getElectricBean(
                    presenter).getElectricAddress();
            cmds.put("stationId", stationId);
            cmds.put("devId", electricId);
            cmds.put("addr", electricAddress);
            // With a null command bean, type, pointSeq, number and userData are -1, and value is
            // -1.0.
            cmds.put("type", bean == null ? -1 : bean.getType());
            cmds.put("pointSeq", bean == null ? -1 : bean.getPointSeq());
            cmds.put("number", bean == null ? -1 : bean.getCmdFlag());
            cmds.put("value", bean == null ? -1.0d : bean.getValidValues());
            // userData repeats the command type.
            cmds.put("userData", bean == null ? -1 : bean.getType());
            final String json = new com.google.gson.Gson().toJson(cmds);
            LogUtil.logInfo(LogUtil.callerTag(),
                    "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendJson(context,
                    subscriber,
                    7042,
                    1,
                    json,
                    0);
        } catch (final Exception e) {
            e.printStackTrace();
            // The fallback carries -1112 and the data-exception text, then completes.
            final ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.data_exception);
            subscriber.onNext(bean);
            subscriber.onComplete();
        }
    }
}
