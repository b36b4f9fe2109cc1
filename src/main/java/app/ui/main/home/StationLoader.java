/*
 * Runs when the observable built in MainFragment.loadMessageCount is subscribed, on the io
 * scheduler, and asks DialogRequestHandler for a status check with code 1029 for the current
 * station. The emitter is passed along so that handler delivers the integer result to
 * MessageCountCallback.
 */
package app.ui.main.home;

import app.config.StationManager;
import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class StationLoader implements ObservableOnSubscribe<Integer> {
    public final MainFragment fragment;
    public StationLoader(MainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        // With no station in memory, an empty ID is sent instead of skipping the request.
        new DialogRequestHandler().checkStatusWithCode(MainFragment.getContext(fragment), emitter, 1029, (station == null ? "" : station.getStationID()), 3);
    }
}
