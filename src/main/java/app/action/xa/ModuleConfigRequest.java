/*
 * Requests one module's configuration for the current station. The request carries the station ID
 * and the electric bean's serial number and address. A missing station or bean falls back to ""
 * and -1, so a request is still sent.
 */
package app.action.xa;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ModuleConfigRequest implements ObservableOnSubscribe<Integer> {

    public final ModuleConfigActivity activity;
    public final ElectricBean bean;

    public ModuleConfigRequest(ModuleConfigActivity activity, ElectricBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        RequestSender handler = new RequestSender();

        // 1028 with 22 is the same pair ModuleConfigObserver passes to the cabinet listener on
        // success; the emitter goes to RequestSender, which produces the result code.
        handler.sendRequest(ModuleConfigActivity.getContext(activity), emitter, 1028, 22,
                station == null ? "" : station.getStationID(),
                bean == null ? "" : bean.getElectricSerialNum(),
                bean == null ? -1 : bean.getElectricAddress());
    }
}
