/*
 * Emits a single 0 and completes at once when subscribed, after logging the delay value. The delay
 * field is only logged, so this source itself does not wait.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

// 发送消失事件
public class DelayEmitter implements ObservableOnSubscribe<Integer> {
    public final MDTransformerActivity activity;
    public final long delay;

    public DelayEmitter(MDTransformerActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + delay);
        // With a null emitter nothing is emitted or completed.
        if (emitter != null) {
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
