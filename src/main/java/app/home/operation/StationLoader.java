/*
 * Runs on each subscription, so every subscribe sends a fresh 1029 request through
 * DialogRequestHandler. That handler receives the emitter directly and reports the result to it.
 */
package app.home.operation;

import app.config.StationManager;
import app.device.rx.DialogRequestHandler;

import com.nortavo.eva.entity.StationBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for the message overview of the current station (cmd 1029); the result code reaches the
 * emitter.
 */
public class StationLoader implements ObservableOnSubscribe<Integer> {
    public final StationHomeFragment owner;

    public StationLoader(StationHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        // Without a current station the request goes out with an empty station ID instead of
        // failing.
        new DialogRequestHandler().checkStatusWithCode(StationHomeFragment.getAppContext(owner), emitter, 1029,
                station == null ? "" : station.getStationID(), 3);
    }
}
