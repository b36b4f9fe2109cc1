/*
 * Runs when the cabinet-save observable is subscribed. It rebuilds the cabinet description from
 * the activity's config items and stores it both on the bean and in the caller's one-slot array.
 * It then encodes the bean into a device packet and passes the packet, together with the emitter,
 * to RequestSender.sendPacket. Nothing is emitted here directly, so the observable's value depends
 * on what the sender does with the emitter.
 */
package app.action.xa;

import app.chart.BeanEncoder;
import app.chart.ConfigUtils;
import app.device.rx.RequestSender;
import com.nortavo.eva.entity.CabinetBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class CabinetConfigSubscriber implements ObservableOnSubscribe<Integer> {

    public final CabinetConfigActivity activity;
    /**
     * A one-element array owned by the caller and used as an out-parameter: subscribe writes the
     * built description to index 0, so whoever created the array can read it afterwards.
     */
    public final String[] descriptions;
    public final CabinetBean cabinetBean;

    public CabinetConfigSubscriber(CabinetConfigActivity activity, String[] descriptions, CabinetBean cabinetBean) {
        this.activity = activity;
        this.descriptions = descriptions;
        this.cabinetBean = cabinetBean;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> subscriber) {
        descriptions[0] = ConfigUtils.buildCabinetDescription(CabinetConfigActivity.getConfigItems(activity));
        cabinetBean.setCabinetDesc(descriptions[0]);

        int cmdId;
        // Operation type 0 selects command 108 and any other value selects 106.
        // CabinetSaveObserver makes the same choice, so the id reported to listeners matches the
        // one sent here.
        if (CabinetConfigActivity.getOperationType(activity) == 0) {
            cmdId = 108;
        } else {
            cmdId = 106;
        }
        RequestSender sender = new RequestSender();
        // The same cmdId goes into the encoded packet and into sendPacket, so the two always
        // agree.
        byte[] packet = BeanEncoder.encodeDevicePacket(CabinetConfigActivity.getContext(activity),
                cmdId,
                5,
                null,
                this.cabinetBean);
        sender.sendPacket(CabinetConfigActivity.getContext(activity),
                subscriber,
                1028,
                cmdId,
                packet);
    }
}
