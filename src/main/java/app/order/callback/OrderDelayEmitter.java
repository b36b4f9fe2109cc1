/*
 * Emits a single 0 and completes, as the signal source for closing OrderExecutorListActivity; no
 * waiting happens in this class, and delayMillis only appears in the log line.
 */
package app.order.callback;

import app.util.LogUtil;

import com.nortavo.eva.ui.operation.order.OrderExecutorListActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class OrderDelayEmitter implements ObservableOnSubscribe<Integer> {
	public final OrderExecutorListActivity activity;
	public final long delayMillis;


	public OrderDelayEmitter(OrderExecutorListActivity appActivity, long delay) {
		activity = appActivity;
		delayMillis = delay;
	}


	@Override
	public void subscribe(ObservableEmitter<Integer> emitter) {
		LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + delayMillis);
		// With a null emitter nothing is emitted and the stream never produces its value.
		if (emitter != null) {
			emitter.onNext(0);
			emitter.onComplete();
		}
	}
}
