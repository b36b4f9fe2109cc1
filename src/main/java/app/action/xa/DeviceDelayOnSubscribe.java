/*
 * Observable source for the device screen's delayed finish. On subscription it logs delayMillis
 * and, when an emitter is given, emits one value 0 and then completes.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.DeviceManagerActivity;

import app.util.LogUtil;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 界面延迟finish
 */
public class DeviceDelayOnSubscribe implements ObservableOnSubscribe<Integer> {

    public final DeviceManagerActivity activity;
    public final long delayMillis;

    public DeviceDelayOnSubscribe(DeviceManagerActivity activity, long delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        LogUtil.logInfo(LogUtil.callerTag(), "---on finish delay---->delay=" + delayMillis);
        // Emitting 0 before onComplete gives the downstream observer exactly one result. A null
        // emitter gets only the log line.
        if (emitter != null){
            emitter.onNext(0);
            emitter.onComplete();
        }
    }
}
