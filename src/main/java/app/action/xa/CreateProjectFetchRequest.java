/*
 * On subscription, sends one gateway request through DeviceRequestHandler with the activity's
 * context and gateway bean; the emitter is handed over, so every value the subscriber gets comes
 * from that handler.
 */
package app.action.xa;

import com.nortavo.eva.ui.projectconfig.CreateProjectActivity;

import app.device.rx.DeviceRequestHandler;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CreateProjectFetchRequest implements ObservableOnSubscribe<Integer> {

    public final CreateProjectActivity activity;

    public CreateProjectFetchRequest(CreateProjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // The 67 here is the same value CreateProjectFinishObserver passes to its backup listener
        // on success.
        new DeviceRequestHandler().sendEncodedGateway(CreateProjectActivity.getAppContext(activity), emitter, 1028, 67,
                CreateProjectActivity.getGatewayBean(activity));
    }
}
