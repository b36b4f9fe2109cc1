/*
 * Reads the current station when a subscription starts, not at construction, so each subscription
 * uses whatever station StationManager holds at that moment.
 */
package app.safety.request;

import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import app.config.StationManager;
import app.device.rx.RequestSender;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Sends request 1077 through RequestSender with the station ID, gateway ID and address. The
 * Integer result arrives on the emitter.
 */
public class GatewayConfigSource implements ObservableOnSubscribe<Integer> {

    public final SafetyActivity activity;
    public final MainFragmentBean bean;

    public GatewayConfigSource(SafetyActivity activity, MainFragmentBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean stationBean = StationManager.getInstance().getStation();
        RequestSender sender = new RequestSender();
        // A null bean sends an empty gateway ID and address -1, and a null station sends an empty
        // station ID. There is no catch here, so an exception leaves subscribe instead of becoming
        // an emitted value as in the JSON sources.
        sender.sendNamedStringRequest(
                SafetyActivity.getAppContext(activity),
                emitter,
                1077,
                stationBean == null ? "" : stationBean.getStationID(),
                bean == null ? "" : bean.getGatewayId(),
                bean == null ? -1 : bean.getAddress());
    }

}
