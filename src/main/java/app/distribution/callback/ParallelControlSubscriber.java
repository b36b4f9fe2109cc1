/*
 * Observable source that sends one control command for the activity's current device. It builds a
 * payload from the current station, the activity's electric bean and the command bean, serializes
 * it with Gson, and passes the emitter to RequestSender.sendTaggedRequest. When building or
 * sending throws, it emits a result -1112 ResultJsonBean and completes instead of signalling
 * onError.
 */
package app.distribution.callback;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class ParallelControlSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

    private final MDParallePowerActivity activity;
    private final ModuleTeleControlBean bean;
    private final Context context;

    public ParallelControlSubscriber(MDParallePowerActivity activity, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) throws Exception {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station and an empty station ID both end as an empty string, so the
            // stationId key is always present.
            String stationId = (stationBean == null ? "" : stationBean.getStationID());
            if(TextUtils.isEmpty(stationId)) {
                stationId = "";
            }
            // With no electric bean, devId becomes the text "-1"; a bean with an empty serial
            // number gives "" on the next line.
            String devId = (MDParallePowerActivity.getElectricBean(activity) == null ? "" + (-1) : MDParallePowerActivity.getElectricBean(activity).getElectricSerialNum());
            devId = TextUtils.isEmpty(devId) ? "" : devId;
            // The address falls back to -1 in the same way when there is no electric bean.
            int devAddr = (MDParallePowerActivity.getElectricBean(activity) == null ? -1 : MDParallePowerActivity.getElectricBean(activity).getElectricAddress());
            map.put("stationId", stationId);
            map.put("devId", devId);
            map.put("addr", devAddr);
            // Each command field falls back to -1, or -1.0 for value, when bean is null, so the
            // request is still sent.
            map.put("type", (bean == null ? -1 : bean.getType()));
            map.put("pointSeq", (bean == null ? -1 : bean.getPointSeq()));
            map.put("number", (bean == null ? -1 : bean.getCmdFlag()));  //遥控flag请求的
            map.put("value", (bean == null ? -1.0 : bean.getValidValues()));
            // userData carries the command type a second time.
            map.put("userData", bean == null ? -1 : bean.getType());
            // Gson writes the HashMap entries in the map's iteration order, which is not fixed.
            String json = (new com.google.gson.Gson()).toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            // On success this method emits nothing itself; the emitter goes to RequestSender
            // together with request code 7042.
            new RequestSender().sendTaggedRequest(context, emitter, 7042,
                    1, json, 0);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception above, including one from RequestSender, becomes this item followed by
            // completion.
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
        }
    }
}
