/*
 * Starts real-time playback on the activity's surface view when subscribed. If playback starts and
 * the static play handle is non-zero, it stores a new RealDataCallBack on the activity and
 * registers it with the network SDK for that handle.
 */
package app.safety.request;

import com.company.NetSDK.INetSDK;
import com.nortavo.eva.ui.safety.IVideoMonitorActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RealDataSubscriber implements ObservableOnSubscribe<Long> {
    public final IVideoMonitorActivity activity;

    public RealDataSubscriber(IVideoMonitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) {
        if (activity.startRealPlay(activity.getSurfaceView(), 0)) {
            activity.realDataCallback = activity.new RealDataCallBack();
            if (IVideoMonitorActivity.realPlayHandle != 0) {
                INetSDK.SetRealDataCallBackEx(
                        IVideoMonitorActivity.realPlayHandle,
                        activity.realDataCallback, 1);
            }
        }
        // Emitted even when startRealPlay returned false, so the observable produces one value,
        // possibly 0, and then completes.
        emitter.onNext(IVideoMonitorActivity.realPlayHandle);
        emitter.onComplete();
    }
}
