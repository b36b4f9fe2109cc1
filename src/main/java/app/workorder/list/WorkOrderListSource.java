/*
 * Builds and sends the request for one page of work orders for the current station. The JSON
 * carries the station id, the order type, an order status derived from the tab, the page index, a
 * page size of 20 and a userData value of zero. RequestSender is given the emitter to deliver the
 * reply. If building or sending throws, it emits one bean with result -1112 and the empty-data
 * message and then completes, and the list consumer handles that as an error.
 */
package app.workorder.list;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.config.StationManager;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class WorkOrderListSource implements ObservableOnSubscribe<WorkOrderBean> {
    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderListSource(WorkOrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderBean> emitter) {
        try {
            Map<String, Object> paramsMap = new HashMap();
            StationBean station = StationManager.getInstance().getStation();
            // No station, or an empty station id, sends an empty station id.
            String stationID = station == null ? "" : station.getStationID();

            paramsMap.put("stationId", TextUtils.isEmpty(stationID) ? "" : stationID);
            paramsMap.put("type", WorkOrderListFragment.getOrderType(fragment));
            // Tab 0 sends status 0 and any other tab sends its position plus one, so tab 2 sends 3
            // and status 1 is never sent.
            paramsMap.put("orderStatus", WorkOrderListFragment.getPosition(fragment) == 0 ? 0 : WorkOrderListFragment.getPosition(fragment) + 1);
            paramsMap.put("pageIndex", WorkOrderListFragment.getPageIndex(fragment));
            paramsMap.put("num", 20);
            paramsMap.put("userData", 0);
            com.google.gson.Gson ser = new com.google.gson.Gson();
            String jsonStr = ser.toJson(paramsMap);
            String callerLogTag = LogUtil.callerTag();
            String jsonLog = "--打印JSON_json字符串-->string=" + jsonStr;
            LogUtil.logInfo(callerLogTag, jsonLog);
            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 7201, 1, jsonStr, 3);
        } catch (Exception error) {
            error.printStackTrace();
            WorkOrderBean bean = new WorkOrderBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.toast_fault_data_empty);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }

}
