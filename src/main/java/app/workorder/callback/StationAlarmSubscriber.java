/*
 * Sends a request for the work order's station with code 2128 through RequestSender, using an
 * OrderExecutorsBeanJson as its failure result. The station id falls back to the empty string, and
 * it goes out with the fixed fields type 1, pageIndex 0, num 0 and userData 0 in one Gson-built
 * JSON object.
 */
package app.workorder.callback;

import android.content.Context;
import android.text.TextUtils;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

public class StationAlarmSubscriber implements ObservableOnSubscribe<OrderExecutorsBeanJson> {

	public final DispatchWorkOrderActivity activity;
	public final Context context;

	public StationAlarmSubscriber(DispatchWorkOrderActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		}

	@Override
	public void subscribe(ObservableEmitter emitter) {

		// The map is built and serialized outside the try, so an exception while reading the work
		// order or serializing reaches the caller instead of becoming a -1112 bean.
		Map<String, Object> map = new HashMap<>();
		String stationid = (DispatchWorkOrderActivity.getWorkOrder(activity) == null ? "" : DispatchWorkOrderActivity.getWorkOrder(activity).stationId);
		if (TextUtils.isEmpty(stationid)) {
			stationid = "";
		}
		map.put("stationId", stationid);
		map.put("type", 1);
		map.put("pageIndex", 0);
		map.put("num", 0);
		map.put("userData", 0);
		com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
		String string = jsonSerializer.toJson(map);
		LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + string);
		try {
			new RequestSender().sendRequest(context, emitter, 2128, 1, string, 0);
		} catch (Exception e) {
			e.printStackTrace();
			OrderExecutorsBeanJson confBean = new OrderExecutorsBeanJson();
			confBean.result = -1112;
			// This failure uses the error_code_22 text, not the parsing-error text used by the
			// other request builders.
			confBean.desc = context.getString(R.string.error_code_22);
			emitter.onNext(confBean);
			emitter.onComplete();
		}

    }
}
