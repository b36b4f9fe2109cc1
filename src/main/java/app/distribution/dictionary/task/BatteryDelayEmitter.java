/*
 * On each subscription, logs the configured delay and emits a single 0 followed by completion. It
 * does not wait itself: the delay value is only logged.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.util.LogUtil;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class BatteryDelayEmitter implements ObservableOnSubscribe<Integer> {
    public final MDDBatteryPackActivity batteryPackActivity;
    public final long                         delay;

    public BatteryDelayEmitter(MDDBatteryPackActivity activity, long ms) {
        this.batteryPackActivity = activity;
        this.delay = ms;
    }

    // 发送信号
    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {

        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + this.delay);
        if (emitter != null) {
            // The 0 carries no meaning beyond being a signal, and completing right after it means
            // a subscriber sees exactly one item. A null emitter gets nothing.
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
