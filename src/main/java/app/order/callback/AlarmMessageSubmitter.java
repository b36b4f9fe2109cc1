/*
 * Builds and sends the request that pairs the activity's alarm messages with the chosen executor.
 * subscribe reads the activity's alarm messages and wraps each non-null message's noteId, with the
 * activity's alarm type, in an AlarmBean. Gson serializes these together with the executor id, and
 * the JSON is handed with request code 2125 and the emitter to RequestSender. If sending throws, a
 * ResultJsonBean with -1112 and a JSON-format error text is emitted and the stream completes.
 */
package app.order.callback;

import android.content.Context;

import app.device.rx.RequestSender;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.entity.operationorder.AlarmMessage;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmMessageSubmitter implements ObservableOnSubscribe<ResultJsonBean> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public AlarmMessageSubmitter(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public void subscribe(ObservableEmitter emitter) {
		// JSON格式字符串
		List<OrderExecutorListActivity.AlarmBean> list = new ArrayList<>();
		// size is 0 when either the alarm message object or its data list is null, so the loop
		// never iterates a null list.
		int size = OrderExecutorListActivity.getAlarmMessage(activity) == null ? 0 :
				(OrderExecutorListActivity.getAlarmMessage(activity).data == null
						? 0 : OrderExecutorListActivity.getAlarmMessage(activity).data.size());
		if (size > 0) {
			for (AlarmMessage message : OrderExecutorListActivity.getAlarmMessage(activity).data) {
				// Null entries are skipped, so the list can end up shorter than size or empty; an
				// empty data array is still sent.
				if (message != null) {
					OrderExecutorListActivity.AlarmBean bean = activity.new AlarmBean(message.noteId,
							OrderExecutorListActivity.getAlarmType(activity));
					list.add(bean);
				}
			}
		}

		Map<String, Object> map = new HashMap<>();
		// The note id stored by OrderExecutorSelectListener goes out under this key; the key
		// spellings form the request payload and must match what the server reads.
		map.put("excuter", OrderExecutorListActivity.getNoteId(activity));
		map.put("data", list);
		map.put("userData", 0);

		com.google.gson.Gson jsonSerializer = new com.google.gson.Gson();
		String json = jsonSerializer.toJson(map);
		LogUtil.logInfo(LogUtil.callerTag(), "--打印JSON_json字符串-->string=" + json);
		try {
			RequestSender rx = new RequestSender();
			rx.sendRequest(context, emitter, 2125, 1, json, 0);
		} catch (Exception ex) {
			ex.printStackTrace();
			// The failure is delivered as a normal item rather than through onError, so an
			// observer such as OrderResultObserver routes -1112 to its default branch.
			ResultJsonBean errBean = new ResultJsonBean();
			errBean.result = -1112;
			errBean.desc = context.getString(R.string.string_format_json_error);
			emitter.onNext(errBean);
			emitter.onComplete();
		}
	}
}
