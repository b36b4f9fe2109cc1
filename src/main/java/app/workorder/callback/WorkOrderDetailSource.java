/*
 * Builds the detail request for the work order held by the detail activity and sends it through
 * RequestSender, which is given the emitter to deliver the reply. The request is JSON with the
 * order id, its type and a userData value of zero. If anything throws while building or sending,
 * the emitter instead gets a single bean with result -1112 and the empty-data message, followed by
 * completion. A consumer that checks the result code treats that bean as an error.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import app.device.rx.RequestSender;
import app.util.LogUtil;

public class WorkOrderDetailSource implements ObservableOnSubscribe<WorkOrderBean> {
    public final WorkOrderDetailActivity activity;
    public final Context context;

    public WorkOrderDetailSource(WorkOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<WorkOrderBean> emitter) {
        try {
            Map<String, Object> paramsMap = new HashMap();
            // A missing work order or an empty id sends an empty id, and a missing work order
            // sends type 0.
            String id = WorkOrderDetailActivity.getWorkOrder(activity) == null ? "" : WorkOrderDetailActivity.getWorkOrder(activity).id;
            String orderId = TextUtils.isEmpty(id) ? "" : id;
            int type = WorkOrderDetailActivity.getWorkOrder(activity) == null ? 0 : WorkOrderDetailActivity.getWorkOrder(activity).type;
            paramsMap.put("id", orderId);
            paramsMap.put("type", type);
            paramsMap.put("userData", 0);
            com.google.gson.Gson ser = new com.google.gson.Gson();
            String jsonStr = ser.toJson(paramsMap);
            String callerLogTag = LogUtil.callerTag();
            String jsonLog = "--打印JSON_json字符串-->string=" + jsonStr;
            LogUtil.logInfo(callerLogTag, jsonLog);
            RequestSender sender = new RequestSender();
            sender.sendRequest(context, emitter, 7217, 1, jsonStr, 3);
        } catch (Exception error) {
            error.printStackTrace();
            WorkOrderBean workOrderBean = new WorkOrderBean();
            workOrderBean.result = -1112;
            workOrderBean.desc = context.getString(R.string.toast_fault_data_empty);
            emitter.onNext(workOrderBean);
            emitter.onComplete();
        }
    }

}
