/*
 * Builds the cabinet configuration item list from a device-configuration reply, emits it once and
 * completes. It gathers com entries from the reply's device list and marks them as selected
 * against five cached com lists, under indexes 0 to 4. It then resets their states against the
 * cabinet bean's com list and builds the items with those coms. With no coms, or when any step
 * throws, it emits the plain list built from the operation type and cabinet bean instead. Unless
 * that fallback itself throws, subscribers get one onNext followed by onComplete.
 */
package app.action.xa;

import com.nortavo.eva.entity.DeviceConfigureBean;
import com.nortavo.eva.entity.stationconfig.ComBean;
import com.nortavo.eva.entity.stationconfig.ConfigItemBean;
import com.nortavo.eva.entity.stationconfig.SerialPortBean;
import com.nortavo.eva.ui.projectconfig.CabinetConfigActivity;

import app.chart.ConfigUtils;
import app.data.parse.CabinetComCache;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * ConfigLoader     => 加载电气配置数据
 *
 */
public class ConfigLoader implements ObservableOnSubscribe<ArrayList<ConfigItemBean>>{
    public final CabinetConfigActivity activity;
    public final DeviceConfigureBean bean;

    public ConfigLoader(CabinetConfigActivity activity, DeviceConfigureBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void subscribe(ObservableEmitter<ArrayList<ConfigItemBean>> emitter) {
        try {
            // A null bean throws here and lands in the catch, which emits the plain list.
            List<DeviceConfigureBean> devices = bean.getmList();
            ArrayList<SerialPortBean> serialPortBeans = new ArrayList<>();
            List<ComBean> comList = new ArrayList<>();
            // Fills both empty lists in place from the device list. The size of comList picks the
            // build path below.
            ConfigUtils.collectComBeans(devices, serialPortBeans, comList);
            //电气选中
            List<ComBean> primaryComs = CabinetComCache.getInstance().getPrimaryComs();
            List<ComBean> secondaryComs = CabinetComCache.getInstance().getSecondaryComs();
            List<ComBean> tertiaryComs = CabinetComCache.getInstance().getTertiaryComs();
            List<ComBean> quaternaryComs = CabinetComCache.getInstance().getQuaternaryComs();
            List<ComBean> quinaryComs = CabinetComCache.getInstance().getQuinaryComs();
            // With no cabinet bean, cabinetComs stays null and is passed on as it is.
            List<ComBean> cabinetComs = CabinetConfigActivity.getCabinetBean(activity) == null ? null : CabinetConfigActivity.getCabinetBean(activity).getmComBeanList();
            ArrayList<ConfigItemBean> configItemBeanArrayList;
            if (comList.size() > 0) {
                // The five marking calls run before resetComStates, which then works on the
                // already-marked list along with the cabinet's own coms.
                ConfigUtils.markComsSelected(0, comList, primaryComs);
                ConfigUtils.markComsSelected(1, comList, secondaryComs);
                ConfigUtils.markComsSelected(2, comList, tertiaryComs);
                ConfigUtils.markComsSelected(3, comList, quaternaryComs);
                ConfigUtils.markComsSelected(4, comList, quinaryComs);
                ConfigUtils.resetComStates(comList, cabinetComs);
                configItemBeanArrayList = ConfigUtils.buildCabinetConfigItemsWithCom(CabinetConfigActivity.getContext(activity), CabinetConfigActivity.getOperationType(activity), CabinetConfigActivity.getCabinetBean(activity), comList);
                emitter.onNext(configItemBeanArrayList);
                emitter.onComplete();
            } else {
                // With no coms found, the cache and the cabinet coms play no part in the result.
                configItemBeanArrayList = ConfigUtils.buildCabinetConfigItems(CabinetConfigActivity.getContext(activity), CabinetConfigActivity.getOperationType(activity), CabinetConfigActivity.getCabinetBean(activity));
                emitter.onNext(configItemBeanArrayList);
                emitter.onComplete();
            }
        } catch (Exception e) {
            // Any exception, from the cache or the builders alike, is printed and replaced by the
            // plain list, so this block does not end the stream with onError.
            e.printStackTrace();
            ArrayList<ConfigItemBean> configItemBeanArrayList;
            configItemBeanArrayList = ConfigUtils.buildCabinetConfigItems(CabinetConfigActivity.getContext(activity), CabinetConfigActivity.getOperationType(activity), CabinetConfigActivity.getCabinetBean(activity));
            emitter.onNext(configItemBeanArrayList);
            emitter.onComplete();
        }
    }
}
