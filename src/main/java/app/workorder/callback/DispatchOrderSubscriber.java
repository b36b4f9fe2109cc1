/*
 * Builds and sends the dispatch request for the work order held by DispatchWorkOrderActivity when
 * the Observable is subscribed. It reads id, admin and approver from that order, puts an empty
 * string in place of any missing value, serializes the map with Gson, and passes the JSON and the
 * emitter to RequestSender.sendRequest with action 7206. Any exception while building or sending
 * is turned into a -1112 failure bean that is emitted on the same emitter.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import app.device.rx.RequestSender;
import app.util.LogUtil;
import com.google.gson.Gson;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DispatchOrderSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public DispatchOrderSubscriber(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
        try {
            String tempId;
            String tempAdministrator;
            String tempApprover;
            String type = "";
            Map<String, Object> map = new HashMap<>();
            // Each field is read through getWorkOrder separately; a missing order gives empty
            // strings, so no key is sent as null.
            if (DispatchWorkOrderActivity.getWorkOrder(this.activity) == null) {
                tempId = "";
            } else {
                tempId = DispatchWorkOrderActivity.getWorkOrder(this.activity).id;
            }
            if (TextUtils.isEmpty(tempId)) {
                tempId = "";
            }
            if (DispatchWorkOrderActivity.getWorkOrder(this.activity) == null) {
                tempAdministrator = "";
            } else {
                tempAdministrator = DispatchWorkOrderActivity.getWorkOrder(this.activity).admin;
            }
            if (TextUtils.isEmpty(tempAdministrator)) {
                tempAdministrator = "";
            }
            if (DispatchWorkOrderActivity.getWorkOrder(this.activity) == null) {
                tempApprover = "";
            } else {
                tempApprover = DispatchWorkOrderActivity.getWorkOrder(this.activity).approver;
            }
            // The approver is used only when non-empty; otherwise the approver key carries an
            // empty string, the same as id and admin.
            if (!TextUtils.isEmpty(tempApprover)) {
                type = tempApprover;
            }
            int orderType = DispatchWorkOrderActivity.getWorkOrder(this.activity) == null ? 0 : DispatchWorkOrderActivity.getWorkOrder(this.activity).type;
            map.put("id", tempId);
            map.put("admin", tempAdministrator);
            map.put("approver", type);
            // type and userData are sent as the constant 0, whatever the order contains.
            map.put("type", 0);
            map.put("userData", 0);
            String json = new Gson().toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
            new RequestSender().sendRequest(this.context, emitter, 7206, 1, json, 3);
        } catch (Exception e) {
            // The catch path completes the emitter itself, so subscribers see one failure result
            // followed by completion instead of an error.
            e.printStackTrace();
            ResultJsonBean resultJsonBean = new ResultJsonBean();
            resultJsonBean.result = -1112;
            resultJsonBean.desc = this.context.getString(R.string.nxin_common_request_err);
            emitter.onNext(resultJsonBean);
            emitter.onComplete();
        }
    }
}
