/*
 * Builds and sends the work-order count request when subscribed. It reads the current station from
 * StationManager and adds the activity's order type plus orderStatus and userData, both fixed at
 * 0. It serialises the map with Gson and passes it, together with the emitter, to RequestSender,
 * which is left to emit the response. If any step throws, it emits a WorkOrderAmountBean with
 * result -1112 and the UC0000 message and then completes, so the stream still yields one value.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 获取工单数量订阅者
 */

public class WorkOrderAmountSubscriber implements ObservableOnSubscribe<WorkOrderAmountBean> {

    public final WorkOrderActivity activity;
    public final Context context;

    public WorkOrderAmountSubscriber(WorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void subscribe(ObservableEmitter emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            // A missing station and an empty ID both become the empty string, so stationId is
            // always present in the JSON.
            String regionId = stationBean == null ? "" : stationBean.getStationID();
            regionId = TextUtils.isEmpty(regionId) ? "" : regionId;
            if (!TextUtils.isEmpty(regionId)) {
                // getBytes with a named charset can throw UnsupportedEncodingException, and that
                // exception lands in the catch below.
                regionId = new String(("" + regionId).getBytes("utf-8"));
            }
            map.put("stationId", regionId);
            map.put("type", WorkOrderActivity.getOrderType(activity));
            map.put("orderStatus", 0);
            map.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 7220, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            WorkOrderAmountBean resultBean = new WorkOrderAmountBean();
            resultBean.result = -1112;
            resultBean.desc = context.getString(R.string.UC0000);
            emitter.onNext(resultBean);
            emitter.onComplete();
        }
    }
}
