/*
 * Requests the list of staff who can handle work orders. subscribe builds a JSON body with
 * pageIndex 0, num 1000000 and userData 0, and passes it with request code 2128 and the emitter to
 * RequestSender. If that throws, the failure goes out through onError, unlike
 * AlarmMessageSubmitter which emits an error item. A mapper such as OrderExecutorsErrorMapper is
 * what turns such an error into a value for the observer.
 */
package app.order.callback;

import android.content.Context;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.entity.operationorder.AlarmMessageBean;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class OrderExecutorsFetcher implements ObservableOnSubscribe<OrderExecutorsBeanJson> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public OrderExecutorsFetcher(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public void subscribe(ObservableEmitter emitter) {
		// 获取工单处理人员
		Map<String, Object> map = new HashMap<>();
		map.put("pageIndex", 0);
		// Page 0 with a count of 1000000 asks for the whole list in one page.
		map.put("num", 1000000);
		map.put("userData", 0);

		com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
		String string = jsonSerializer.toJson(map);
		LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
		try {
			RequestSender rx = new RequestSender();
			rx.sendRequest(context, emitter, 2128, 1, string, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
			// The bean only carries the code and text into the exception message, giving "-1112: "
			// plus the format-error text, with the original exception kept as the cause.
			AlarmMessageBean errBean = new AlarmMessageBean();
			errBean.result = -1112;
			errBean.desc = context.getString(R.string.string_format_json_error);
			emitter.onError(new Exception(errBean.result + ": " + errBean.desc, ex));
		}
	}
}
