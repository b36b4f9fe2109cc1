/*
 * Converts any error from the executor-list request into an OrderExecutorsBeanJson with result
 * -1112 and a load-failure text, so the stream delivers a value instead of an error.
 */
package app.order.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class OrderExecutorsErrorMapper implements Function<Throwable, OrderExecutorsBeanJson> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public OrderExecutorsErrorMapper(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public OrderExecutorsBeanJson apply(@NonNull Throwable throwable) {
		OrderExecutorsBeanJson bean = new OrderExecutorsBeanJson();
		// data stays unset. In OrderExecutorsLoadObserver, -1112 matches neither 0 nor -1111, so
		// it falls to the default branch, which toasts the error-reason prefix followed by this
		// text.
		bean.result = -1112;
		bean.desc = context.getString(R.string.string_get_date_failure);
		return bean;
	}
}
