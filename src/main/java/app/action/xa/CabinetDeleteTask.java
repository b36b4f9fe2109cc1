/*
 * Sends a device request with codes 0x404 and 107 through DeviceRequestHandler. The request
 * carries the current station ID and the cabinet number of the activity's cabinet. A missing
 * station sends "" and a missing cabinet sends "-1". The emitter is handed to the handler, so the
 * handler decides what is emitted.
 */
package app.action.xa;

import app.config.StationManager;
import app.device.rx.DeviceRequestHandler;

import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CabinetDeleteTask implements ObservableOnSubscribe<Integer> {

    public final CabinetConfigActivity activity;

    public CabinetDeleteTask(CabinetConfigActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        new DeviceRequestHandler().sendStringPairRequest(
                CabinetConfigActivity.getContext(activity),
                emitter,
                0x404,
                107,
                station == null ? "" : station.getStationID(),
                CabinetConfigActivity.getCabinetBean(activity) == null
                        ? "-1" : CabinetConfigActivity.getCabinetBean(activity).getCabinetNumber());
    }
}
