/*
 * Sends a module configuration to the device when subscribed. The ModuleConfigBean is encoded into
 * a packet with the app context and type 37, and sent through RequestSender with command 1028,
 * which also emits the reply.
 */
package app.safety.request;

import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.safety.SafetyActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.device.rx.RequestSender;
import app.chart.BeanEncoder;

public class ModuleConfigSubscriber implements ObservableOnSubscribe<Integer> {

    public final SafetyActivity activity;
    public final ModuleConfigBean config;

    public ModuleConfigSubscriber(SafetyActivity activity, ModuleConfigBean config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        // Unlike the JSON subscribers, this method catches nothing, so an exception from encoding
        // or sending leaves subscribe() without a fallback value.
        new RequestSender().sendPacket(SafetyActivity.getAppContext(activity),
                emitter,
                1028,
                37,
                BeanEncoder.encodeDevicePacket(SafetyActivity.getAppContext(activity),
                        37,
                        0,
                        this.config,
                        null));
    }

}
