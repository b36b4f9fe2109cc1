/*
 * Sends the activity's current station with RequestSender under request code 1028 and type 103;
 * the result code reaches subscribers through the emitter passed to send.
 */
package app.ui.callbacks;

import app.device.rx.RequestSender;

import com.nortavo.eva.ui.user.StationPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationModifySubscriber implements ObservableOnSubscribe<Integer> {
    public final StationPropertyActivity activity;

    public StationModifySubscriber(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new RequestSender().send(StationPropertyActivity.getAppContext(activity), e, 1028,
                103, StationPropertyActivity.getStation(activity));
    }
}
