/*
 * Emits a single 0 and completes as soon as it is subscribed. The delay field is only logged, so
 * any actual waiting has to come from operators applied to this stream.
 */
package app.safety.request;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.util.LogUtil;

public class DelayEmitter implements ObservableOnSubscribe<Integer> {
    public final SafetyFragment presenter;
    public final long delay;

    public DelayEmitter(SafetyFragment presenter, long delay) {
        this.presenter = presenter;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + delay);
        if (null != emitter) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
