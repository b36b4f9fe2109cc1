/*
 * On each subscription, logs the configured delay and emits a single 0 followed by completion. It
 * does not wait itself: the delay value is only logged.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DictionaryDelayEmitter implements ObservableOnSubscribe<Integer> {
    public final MDDictionaryActivity dictionaryActivity;
    public final long                         delay;

    public DictionaryDelayEmitter(MDDictionaryActivity activity, long ms) {
        this.dictionaryActivity = activity;
        this.delay = ms;
    }

    // 发送信号
    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + this.delay);
        if (emitter != null) {
            // The 0 is only a signal, and completing right after it means a subscriber sees
            // exactly one item. A null emitter gets nothing.
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
