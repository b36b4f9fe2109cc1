/*
 * Closes OrderExecutorListActivity when the signal arrives, with a custom exit animation, and
 * hides its loading indicator; the received value is only logged.
 */
package app.order.callback;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import mivania.libdialog.R;

public class OrderDelayFinishObserver extends BaseObserver<Integer> {
	public final OrderExecutorListActivity activity;


	public OrderDelayFinishObserver(OrderExecutorListActivity appActivity) {
		activity = appActivity;
	}


	@Override
	public void onResult(Integer result) {
		LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + result);
		activity.finish();
		// overridePendingTransition must come right after finish() to apply to this close; the
		// animations come from the dialog library's R, not the app's.
		activity.overridePendingTransition(R.anim.no_slide_animation,
				R.anim.dialog_exit);
		OrderExecutorListActivity.hideLoading(activity);
	}
}
