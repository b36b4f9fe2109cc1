/*
 * Emits a single 0 and completes as soon as it is subscribed, after logging the configured delay.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DelayedEmitSubscriber implements ObservableOnSubscribe<Integer> {

    public final MDDCapacitorActivity activity;
    /**
     * Appears only in the log text; this class does not wait itself.
     */
    public final long delayMillis;

    public DelayedEmitSubscriber(MDDCapacitorActivity activity,
                                 long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay="
                + delayMillis);
        // With a non-null emitter, the subscriber gets exactly one value, 0, followed by
        // completion.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
