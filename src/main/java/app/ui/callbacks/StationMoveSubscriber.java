/*
 * Sends the activity's current station with RequestSender under request code 1028 and type 2, the
 * same code as the modify request but a different type; results arrive through the emitter.
 */
package app.ui.callbacks;

import app.device.rx.RequestSender;

import com.nortavo.eva.ui.user.StationPropertyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationMoveSubscriber implements ObservableOnSubscribe<Integer> {
    public final StationPropertyActivity activity;

    public StationMoveSubscriber(StationPropertyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> e) {
        new RequestSender().send(StationPropertyActivity.getAppContext(activity), e, 1028,
                2, StationPropertyActivity.getStation(activity));
    }
}
