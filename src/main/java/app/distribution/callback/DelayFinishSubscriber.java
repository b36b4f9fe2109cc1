/*
 * Observable source that logs its configured delay, then emits a single 0 and completes. The delay
 * is only written to the log, and the emission happens at once inside subscribe.
 */
package app.distribution.callback;

import app.util.LogUtil;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DelayFinishSubscriber implements ObservableOnSubscribe<Integer> {

    private final MDParallePowerActivity activity;
    private final long delay;

    public DelayFinishSubscriber(MDParallePowerActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + delay);
        // A null emitter leaves the stream with no item and no completion.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
