/*
 * Applies the executor-list response to OrderExecutorListActivity. Result 0 stores the list and
 * feeds it to the adapter, -1111 only hides loading, and any other code toasts the error-reason
 * prefix plus the server description. Every path after the null check reaches the final
 * hideLoading call.
 */
package app.order.callback;

import android.content.Context;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import java.util.List;

public class OrderExecutorsLoadObserver extends BaseObserver<OrderExecutorsBeanJson> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public OrderExecutorsLoadObserver(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public void onResult(OrderExecutorsBeanJson bean) {
		// A closing screen only gets its loading hidden; no list or toast updates are made.
		if (activity.isFinishing()) {
			OrderExecutorListActivity.hideLoading(activity);
			return;
		}

		if (bean == null) {
			// 网络连接错误或没有获取到数据
			String text = context.getString(R.string.string_get_date_failure);
			activity.showToast(text, "");
			OrderExecutorListActivity.hideLoading(activity);
			return;
		}

		int result = bean.result;
		switch (result) {
			case 0:
				List<OrderExecutorsBeanJson.ExecutorsBean> executor = bean.data;
				// With a null or empty list the adapter gets null, which clears the shown rows,
				// while the activity's stored executors are left unchanged.
				int size = executor == null ? 0 : executor.size();
				if (size > 0) {
					OrderExecutorListActivity.setExecutors(activity, executor);
					OrderExecutorListActivity.getAdapter(activity).setData(OrderExecutorListActivity
							.getExecutors(activity));
				} else {
					OrderExecutorListActivity.getAdapter(activity).setData((List) null);
				}
				break;

			// -1111 shows no toast; loading is hidden here and again after the switch.
			case -1111:
				OrderExecutorListActivity.hideLoading(activity);
				break;

			default:
				String txt = context.getString(R.string.string_get_error_reason) + bean.desc;
				activity.showToast(txt, "");
				break;
		}

		OrderExecutorListActivity.hideLoading(activity);
	}
}
