/*
 * Reacts to an item action on the executor list. It takes the executor list from the given
 * OrderExecutorsBeanJson, stores it on the activity, and refreshes the adapter if one exists. It
 * then records the user id of the first selected executor as the activity's note id, which
 * AlarmMessageSubmitter later sends as the executor.
 */
package app.order.callback;

import android.content.Context;
import android.view.View;

import app.adapter.ItemActionListener;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import java.util.List;

public class OrderExecutorSelectListener implements ItemActionListener {
	public final OrderExecutorListActivity activity;


	public OrderExecutorSelectListener(OrderExecutorListActivity appActivity) {
		activity = appActivity;
	}


	@Override
	public <T> void onItemAction(int action, View view, int code, T object) {
		Context appContext = activity.getApplicationContext();
		// action, view and code are not read; only the object decides the outcome.
		if (object == null) {
			// 数据错误
			String title = appContext.getString(R.string.string_title_error);
			activity.showToast(title, "");
			return;
		}
		// A non-null object of another type gets the same error toast; both checks return before
		// any activity state changes.
		if (!(object instanceof OrderExecutorsBeanJson)) {
			// 数据错误
			String title = appContext.getString(R.string.string_title_error);
			activity.showToast(title, "");
			return;
		}

		OrderExecutorsBeanJson executorsBean = (OrderExecutorsBeanJson) object;
		List<OrderExecutorsBeanJson.ExecutorsBean> executors = executorsBean.data;
		// The list is stored even when data is null, and the adapter is then fed the stored list
		// rather than the local variable.
		OrderExecutorListActivity.setExecutors(activity, executors);
		if (OrderExecutorListActivity.getAdapter(activity) != null) {
			OrderExecutorListActivity.getAdapter(activity).setData(OrderExecutorListActivity
					.getExecutors(activity));
		}
		int size = OrderExecutorListActivity.getExecutors(activity) == null ? 0 :
				OrderExecutorListActivity.getExecutors(activity).size();
		// The first selected entry wins. For example, with [A unselected, null, B selected, C
		// selected], the null is skipped and B's userId becomes the note id. If none is selected,
		// the previous note id stays as it was.
		if (size > 0) {
			String uid;
			for (OrderExecutorsBeanJson.ExecutorsBean bean : OrderExecutorListActivity
					.getExecutors(activity)) {
				if (bean == null) {
					continue;
				}
				if (bean.isSelected) {
					uid = bean.userId;
					OrderExecutorListActivity.setNoteId(activity, uid);
					break;
				}
			}
		}
	}
}
