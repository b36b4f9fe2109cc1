/*
 * Source for the module-config request. On subscribe it encodes the bean into a device packet and
 * passes it to RequestSender along with the emitter. Nothing is emitted here directly.
 */
package app.action.xa;

import com.nortavo.eva.entity.ModuleConfigBean;
import com.nortavo.eva.ui.projectconfig.ModuleConfigActivity;

import app.chart.BeanEncoder;
import app.device.rx.RequestSender;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ModuleConfigSubscriber
        implements ObservableOnSubscribe<Integer> {
    public final ModuleConfigActivity activity;
    public final ModuleConfigBean     bean;

    public ModuleConfigSubscriber(final ModuleConfigActivity activity,
                                  final ModuleConfigBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(final ObservableEmitter<Integer> subscriber) {
        // The 1028/37 pair matches the event ModuleConfigObserver2 sends on success, and 37 is
        // also given to the encoder. There is no try/catch here, so an exception from encoding or
        // sending leaves this method.
        new RequestSender().sendPacket(ModuleConfigActivity.getContext(activity),
                subscriber,
                1028,
                37,
                BeanEncoder
                        .encodeDevicePacket(
                                ModuleConfigActivity.getContext(activity),
                                37,
                                0,
                                bean,
                                null));
    }
}
