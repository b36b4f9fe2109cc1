/*
 * Builds the dispatch request for the work order held by DispatchWorkOrderActivity and sends it
 * through RequestSender with code 7202. Six string fields are copied from the work order, each
 * falling back to the empty string when the order is missing or the field is null or empty; they
 * are serialized by Gson into one JSON object and logged before sending. The emitter is handed to
 * RequestSender to deliver the response, and this class emits a bean itself only when an exception
 * occurs, as result -1112 with the parsing-error text, followed by completion.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class DispatchRequestSubscriber implements ObservableOnSubscribe<ResultJsonBean> {
	public final DispatchWorkOrderActivity activity;
	public final Context context;

	public DispatchRequestSubscriber(DispatchWorkOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void subscribe(ObservableEmitter<ResultJsonBean> emitter) {
		try {
            Map<String, Object> map = new HashMap<>();
            // getWorkOrder is called afresh for every read, and a null work order yields empty
            // strings for all six fields.
            String id = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).id);
            // TextUtils.isEmpty also covers a null field, so every value put in the map below is a
            // non-null string.
            if (TextUtils.isEmpty(id)) {
                id = "";
            }
            String idadminadministrator = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).admin);
            if (TextUtils.isEmpty(idadminadministrator)) {
                idadminadministrator = "";
            }
            String polwork = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).pollUser);
            if (TextUtils.isEmpty(polwork)) {
                polwork = "";
            }
            String approver = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).approver);
            if (TextUtils.isEmpty(approver)) {
                approver = "";
            }

            String startTime = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).startTime);
            if (TextUtils.isEmpty(startTime)) {
                startTime = "";
            }
            String endTime = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).endTime);
            if (TextUtils.isEmpty(endTime)) {
                endTime = "";
            }
            map.put("id", id);
            map.put("admin", idadminadministrator);
            map.put("pollUser", polwork);
            map.put("approver", approver);
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            // userData always goes out as the number 0, not a string.
            map.put("userData", 0);
            com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
            String string = jsonSerializer.toJson(map);
            LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
            // An exception thrown while sending, like one thrown while building the map, lands in
            // the catch below and becomes the -1112 bean.
            new RequestSender().sendRequest(context, emitter, 7202, 1, string, 3);
        } catch (Exception e) {
            e.printStackTrace();
            ResultJsonBean bean = new ResultJsonBean();
            bean.result = -1112;
            bean.desc = context.getString(R.string.error_in_parsing_data);
            emitter.onNext(bean);
            emitter.onComplete();
        }
    }
}
