/*
 * Builds and sends one page of the work-order list request when subscribed. Order type, order
 * status (tab position + 1) and page index are read from the fragment, while num is fixed at 20
 * and userData at 0. The map is serialised with Gson and sent through RequestSender along with the
 * emitter. If anything throws, a WorkOrderBean with result -1112 and the UC0000 text is emitted
 * and the stream completes.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.config.StationManager;
import app.device.rx.RequestSender;
import app.util.LogUtil;

/**
 * 获取工单列表订阅者
 */

public class WorkOrderListSubscriber implements ObservableOnSubscribe<WorkOrderBean> {

    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderListSubscriber(WorkOrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderBean> emitter) {
        try {
            Map<String, Object> map = new HashMap<>();
            StationBean stationBean = StationManager.getInstance().getStation();
            String regionId = stationBean == null ? "" : stationBean.getStationID();
            if (TextUtils.isEmpty(regionId)) {
                regionId = "";
            }
            map.put("type", WorkOrderListFragment.getOrderType(fragment));//工单类型
            // Example: the first tab (position 0), on page 2 with order type 1, sends type 1,
            // orderStatus 1, pageIndex 2 and num 20. HashMap gives no fixed key order in the JSON.
            map.put("orderStatus", WorkOrderListFragment.getPosition(fragment) + 1);
            map.put("pageIndex", WorkOrderListFragment.getPage(fragment));
            map.put("num", 20);//每页数量
            map.put("userData", 0);
            String json = new com.google.gson.Gson().toJson(map);

            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().send(context, emitter, 7219, 1, json, 3);
        } catch (Exception e) {
            e.printStackTrace();
            WorkOrderBean resultBean = new WorkOrderBean();
            resultBean.result = -1112;
            resultBean.desc = context.getString(R.string.UC0000);
            emitter.onNext(resultBean);
            emitter.onComplete();
        }
    }
}
