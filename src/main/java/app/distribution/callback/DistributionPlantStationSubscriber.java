/*
 * Sends request 1077 for a plant tab, with the current station's ID, the tab's gateway ID and the
 * tab's address. The emitter is passed on to RequestSender.sendNamedStringRequest, which produces
 * the Integer result.
 */
package app.distribution.callback;

import app.config.StationManager;
import app.device.rx.RequestSender;
import com.nortavo.eva.entity.MainFragmentBean;
import com.nortavo.eva.entity.StationBean;
import com.nortavo.eva.ui.operation.distribution.DistributionPlantActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class DistributionPlantStationSubscriber implements ObservableOnSubscribe<Integer> {

    public final DistributionPlantActivity    activity;
    public final MainFragmentBean             tab;

    public DistributionPlantStationSubscriber(DistributionPlantActivity activity, MainFragmentBean tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        StationBean station = StationManager.getInstance().getStation();
        RequestSender requestSender = new RequestSender();
        // A missing station or tab gives "" for the IDs and -1 for the address, so the call is
        // still made with placeholder values.
        requestSender.sendNamedStringRequest(activity.getContext(), emitter, 1077,
                station == null ? "" : station.getStationID(), tab == null ? "" : tab.getGatewayId(),
                tab == null ? -1 : tab.getAddress());
    }
}
