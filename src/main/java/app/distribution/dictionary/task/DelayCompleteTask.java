/*
 * When subscribed, emits 0 and completes at once. The delay value is only written to the log; this
 * method itself does not wait.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DelayCompleteTask implements ObservableOnSubscribe<Integer> {
    public final MDDATSActivity activity;
    public final long delay;

    public DelayCompleteTask(MDDATSActivity activity, long delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        LogUtil.logInfo(LogUtil.callerTag(),"---on finish delay---->delay="+delay);
        // A null emitter skips both the value and the completion.
        if(emitter != null){
            emitter.onNext(0);
            emitter.onComplete();
        }
    }

}
