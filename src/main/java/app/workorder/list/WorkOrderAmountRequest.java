/*
 * Builds and sends the work order amount request for an OMWorkOrderActivity. On subscribe it reads
 * the current station ID, packs it with the activity's order type and two zero fields into a JSON
 * map with Gson, and hands the emitter to RequestSender, which delivers the reply. Any exception
 * on the way is turned into a failure bean that is emitted and completed, so the stream still ends
 * with a value.
 */
package app.workorder.list;

import android.content.Context;
import android.text.TextUtils;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 工单列表Amount请求
 *
 */
public class WorkOrderAmountRequest implements ObservableOnSubscribe<WorkOrderAmountBean> {
    /**
     * Activity
     */
    public final OMWorkOrderActivity activity;

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 工单列表Amount请求构造器
     *
     * @param activity Activity
     * @param context  上下文
     */
    public WorkOrderAmountRequest(OMWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 订阅处理函数
     *
     * @param emitter 发送器
     */
    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {

            StationBean station = StationManager.getInstance().getStation();
            // A missing station, a null ID and an empty ID all end as an empty string, so the JSON
            // always carries a stationId key.
            String stationId = (station == null ? "" : station.getStationID());
            if (TextUtils.isEmpty(stationId)) {
                stationId = "";
            }

            if (!TextUtils.isEmpty(stationId)) {
                // Round-trips a non-empty ID through UTF-8 bytes and back with the platform
                // default charset.
                stationId = new String(stationId.getBytes("utf-8"));
            }

            Map<String, Object> keyValue = new HashMap<String, Object>();
            keyValue.put("stationId", stationId);
            keyValue.put("type", OMWorkOrderActivity.getOrderType(activity));
            keyValue.put("orderStatus", 0);
            keyValue.put("userData", 0);
            String json_json = new com.google.gson.Gson().toJson(keyValue);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json_json);

            // The emitter is passed along, so the sender rather than this method emits the reply;
            // the Gson JSON string is the payload.
            new RequestSender().send(context, emitter, 7220, 1, json_json, 3);
        } catch (Exception e) {
            e.printStackTrace();

            // Same failure bean as WorkOrderAmountErrorMapper builds, emitted as a normal value
            // and then completed, so the subscriber shows the data-error toast instead of
            // receiving onError.
            WorkOrderAmountBean message = new WorkOrderAmountBean();
            message.result = -1112;
            message.desc = context.getString(R.string.data_error);
            emitter.onNext(message);
            emitter.onComplete();
        }
    }
}
