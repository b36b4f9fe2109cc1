/*
 * Handles the response to the alarm-message submission. On result 0 it toasts success with the
 * description, calls delayLoad with 2000 ms, and notifies the power-backup handler, if one is
 * registered, with the activity's alarm messages. -1111 only hides loading, and other codes toast
 * the error reason. Loading is hidden at the end of every path after the null check.
 */
package app.order.callback;

import android.content.Context;

import app.adapter.ItemEventListener;
import app.action.xa.CallbackRegistry;
import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

public class OrderResultObserver extends BaseObserver<ResultJsonBean> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public OrderResultObserver(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public void onResult(ResultJsonBean bean) {
		if (activity.isFinishing()) {
			OrderExecutorListActivity.hideLoading(activity);
			return;
		}

		if (bean == null) {
			// 网络连接错误或没有获取到数据
			String fail = context.getString(R.string.string_get_date_failure);
			activity.showToast(fail, "");
			OrderExecutorListActivity.hideLoading(activity);
			return;
		}

		int result = bean.result;
		String desc = bean.desc;
		switch (result) {
			case 0:
				String success = context.getString(R.string.string_report_success) + desc;
				activity.showToast(success, "");
				long delay = 2000L;
				OrderExecutorListActivity.delayLoad(activity, delay);

				ItemEventListener handler = CallbackRegistry.getPowerBackupHandler();
				// When no handler is registered the notification is skipped and the success path
				// still completes.
				if (handler != null) {
					//通知工单信息更新
					handler.onItemEvent(1, 1, OrderExecutorListActivity
							.getAlarmMessage(activity));
				}
				break;

			case -1111:
				OrderExecutorListActivity.hideLoading(activity);
				break;

			default:
				String reason = context.getString(R.string.string_get_error_reason) + desc;
				activity.showToast(reason, "");
				break;
		}

		// On success this runs immediately, before the 2000 ms passed to delayLoad.
		OrderExecutorListActivity.hideLoading(activity);
	}
}
