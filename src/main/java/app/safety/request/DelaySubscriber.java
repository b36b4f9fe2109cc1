package app.safety.request;

import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Source that emits a single 0 and then completes. It does not wait itself: the delay field is
 * only written to the log.
 */
public class DelaySubscriber implements ObservableOnSubscribe<Integer> {
    /**
     * 当前交互的 Fragment
     */
    public final TeleControlFragment presenter;
    /**
     * 关闭使用的延时
     */
    public final long                delay;

    public DelaySubscriber(final TeleControlFragment presenter, final long delay) {
        this.presenter = presenter;
        this.delay = delay;
    }

    @Override
    public void subscribe(final ObservableEmitter<Integer> subscriber) {
        LogUtil.logInfo(LogUtil.callerTag(),
                "---on finish delay---->delay=" + delay);
        // With a null emitter nothing is emitted.
        if (subscriber != null) {
            subscriber.onNext(0);
            subscriber.onComplete();
        }
    }
}
