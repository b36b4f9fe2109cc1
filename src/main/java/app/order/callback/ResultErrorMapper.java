/*
 * Turns any error of a ResultJsonBean stream into a bean with result -1112 and load-failure text,
 * so the observer receives an ordinary value.
 */
package app.order.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ResultErrorMapper implements Function<Throwable, ResultJsonBean> {
	public final OrderExecutorListActivity activity;
	public final Context context;


	public ResultErrorMapper(OrderExecutorListActivity appActivity, Context appContext) {
		activity = appActivity;
		context = appContext;
	}


	@Override
	public ResultJsonBean apply(@NonNull Throwable throwable) {
		ResultJsonBean bean = new ResultJsonBean();
		// In OrderResultObserver, -1112 matches neither 0 nor -1111, so it lands in the default
		// branch and toasts the error-reason prefix followed by this text.
		bean.result = -1112;
		bean.desc = context.getString(R.string.string_get_date_failure);
		return bean;
	}
}
