/*
 * Builds the request that dispatches one group entry of the work order and sends it through
 * RequestSender with code 7223. It takes id, admin and approver from the activity's work order and
 * the seq and clicked child index from the group the given ChildBean belongs to, serializes them
 * with Gson and logs the JSON before sending. RequestSender gets the emitter to deliver the reply;
 * only an exception here makes this class emit a -1112 bean with the parsing-error text and
 * complete.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.pointtable.ChildBean;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class GroupDispatchSubscriber implements ObservableOnSubscribe<ResultJsonBean> {

	public final DispatchWorkOrderActivity activity;
	public final ChildBean childBean;
	public final Context context;

	public GroupDispatchSubscriber(DispatchWorkOrderActivity activity, ChildBean childBean,Context context) {
		this.activity = activity;
		this.childBean = childBean;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
		try {

            Map<String, Object> map = new HashMap<>();
            String id = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).id);
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            String idadminadministrator = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).admin);
            if (TextUtils.isEmpty(idadminadministrator)) {
                idadminadministrator = "";
            }
            String approver = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).approver);
            if (TextUtils.isEmpty(approver)) {
                approver = "";
            }

            int type = 0;
            if (DispatchWorkOrderActivity.getWorkOrder(activity) != null) {
                type = DispatchWorkOrderActivity.getWorkOrder(activity).type;
            }
            // seq and index stay 0 when childBean or its groupBean is null, so the request then
            // carries seq 0 and index 0.
            int seq = 0;
            int index = 0;
            WorkOrderBean.GroupBean group = (childBean == null ? null : childBean.groupBean);
            if (group != null) {
                seq = group.seq;
                // mClickChildIndex is read at subscribe time, so it must already hold the clicked
                // entry's position when the observable is subscribed.
                index = group.mClickChildIndex;
            }
            map.put("id", id);
            map.put("admin", idadminadministrator);
            map.put("approver", approver);
            map.put("seq", seq);
            map.put("index", index);
            // Unlike the whole-order dispatch, no pollUser, startTime or endTime is sent, and seq
            // and index go out as numbers.
            map.put("userData", 0);
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            String string = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            new RequestSender().sendRequest(context, emitter, 7223, 1, string, 3);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean beanx = new ResultJsonBean();
            beanx.result = -1112;
            beanx.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(beanx);
            emitter.onComplete();
        }
    }
}
