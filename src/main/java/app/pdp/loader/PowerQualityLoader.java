/*
 * Prepares the power quality screen's lists from the activity's transformers when subscribed. For
 * each non-null transformer it appends the name to the titles and an icon chosen by type. It then
 * binds an ElectricBean built from the transformer's extension data. On success it emits 0 and
 * completes. On any exception it emits -1100, completes and dismisses the progress dialog, so
 * subscribers see a status code rather than an error.
 */
package app.pdp.loader;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.PowerQualityActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class PowerQualityLoader implements ObservableOnSubscribe<Integer> {

    public final PowerQualityActivity activity;

    public PowerQualityLoader(PowerQualityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            int extendDataArrayLen = 0;

            for (TransformerJsonBean.Transformer transformer : PowerQualityActivity.getTransformers(activity)) {
                if (transformer == null) continue;

                String title = transformer.name;
                int type = transformer.type;

                PowerQualityActivity.getTitles(activity).add(title);
                // Types 1 to 4 each pick a drawable. Any other type adds a title but no icon, so
                // the titles and icons lists can differ in length.
                switch (type) {
                    case 1:
                        PowerQualityActivity.getIcons(activity).add(R.drawable.icon_power_quality_transformer);
                        break;
                    case 2:
                        PowerQualityActivity.getIcons(activity).add(R.drawable.icon_power_quality_dynamo3);
                        break;
                    case 3:
                        PowerQualityActivity.getIcons(activity).add(R.drawable.icon_power_quality_photovoltaic);
                        break;
                    case 4:
                        PowerQualityActivity.getIcons(activity).add(R.drawable.icon_power_quality_battery);
                        break;
                    default:
                        break;
                }

                List<TransformerJsonBean.Transformer.Data> extData = transformer.extdata;
                // Recomputed for each transformer; a null list counts as empty and skips the
                // binding.
                extendDataArrayLen = (extData == null ? 0 : extData.size());
                if (extendDataArrayLen > 0) {
                    for (TransformerJsonBean.Transformer.Data data : extData) {
                        if (data == null) continue;

                        String devID = data.devId;
                        int addr = data.addr;
                        String name = data.name;
                        int protocalType = data.type;
                        ElectricBean bean = new ElectricBean();
                        bean.setUserSubMeteringName(name);
                        bean.setElectricSerialNum(devID);
                        bean.setElectricAddress(addr);
                        bean.setElectricProtocolType(protocalType);
                        // Both branches bind the bean to the entry and to the transformer. With
                        // one entry the loop ends on its own; with more, the break stops it after
                        // the first non-null entry. Either way only that first entry gets a bean.
                        if (extendDataArrayLen == 1) {
                            data.mElectricBean = bean;
                            transformer.mElectricBean = bean;
                        } else {
                            data.mElectricBean = bean;
                            transformer.mElectricBean = bean;
                            break;
                        }
                    }
                }
            }

            emitter.onNext(0);
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onNext(-1100);
            emitter.onComplete();
            activity.dismissProgress();
            e.printStackTrace();
        }
    }
}
