/*
 * Maps every error of an Integer stream to the code -1100 without reading the throwable, so an
 * Integer observer still gets one value instead of an error.
 */
package app.order.callback;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.functions.Function;

public class OrderErrorToCodeMapper implements Function<Throwable, Integer> {
	public final OrderExecutorListActivity activity;


	public OrderErrorToCodeMapper(OrderExecutorListActivity appActivity) {
		activity = appActivity;
	}


	@Override
	public Integer apply(@NonNull Throwable throwable) {
		return -1100;
	}
}
