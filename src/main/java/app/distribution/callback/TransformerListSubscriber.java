package app.distribution.callback;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds each transformer's data list from its extdata. Each entry gets an ElectricBean made
 * from the transformer's phase values. Emits 0 when done, or -1100 on any exception.
 */
public class TransformerListSubscriber implements ObservableOnSubscribe<Integer> {

    private final List transformers;

    private final DistributionPlantFragment owner;

    public TransformerListSubscriber(DistributionPlantFragment owner, List transformers) {
        this.owner = owner;
        this.transformers = transformers;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        try {
            // This is an unchecked cast. An element that is not a Transformer throws
            // ClassCastException, which lands in the catch.
            for(TransformerJsonBean.Transformer t : (List<TransformerJsonBean.Transformer>)transformers) {
                if(t != null) {
                    List<TransformerJsonBean.Transformer.Data> extdata = t.extdata;
                    List<TransformerJsonBean.Transformer.Data> datas = t.data;
                    // The old data list is not kept; datas always starts empty.
                    datas = new ArrayList<TransformerJsonBean.Transformer.Data>();
                    if(extdata != null) {
                        for(TransformerJsonBean.Transformer.Data d : extdata) {
                            if(d != null) {
                                String devId = d.devId;
                                int addr = d.addr;
                                int type = d.type;
                                //自定义设备信息
                                double phaseACurrent = t.AA;
                                double phaseBCurrent = t.BA;
                                double phaseCCurrent = t.CA;
                                double phaseAVoltage = t.AV;
                                double phaseBVoltage = t.BV;
                                double phaseCVoltage = t.CV;
                                ElectricBean electricBean = new ElectricBean();
                                electricBean.setElectricAddress(addr);
                                electricBean.setElectricSerialNum(devId);
                                electricBean.setElectricProtocolType(type);
                                electricBean.setCurrentEffectiveValueA(phaseACurrent);
                                electricBean.setCurrentEffectiveValueB(phaseBCurrent);
                                electricBean.setCurrentEffectiveValueC(phaseCCurrent);
                                electricBean.setVoltageEffectiveValueA(phaseAVoltage);
                                electricBean.setVoltageEffectiveValueB(phaseBVoltage);
                                electricBean.setVoltageEffectiveValueC(phaseCVoltage);
                                // Every non-null entry gets its bean, including entries that are
                                // not kept below.
                                d.mElectricBean = electricBean;
                                // only the first entry is kept
                                if(datas.size() == 0) {
                                    // Both branches add the entry, so type does not change which
                                    // entry is kept.
                                    switch (type) {
                                        case 1:
                                            datas.add(d);
                                            break;
                                        default:
                                            datas.add(d);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // extdata and data end up as the same list, holding at most one entry. A null
                    // or empty extdata leaves both as an empty list.
                    t.extdata = datas;
                    t.data = datas;
                }
            }
            emitter.onNext(0);
            emitter.onComplete();
        } catch (Exception e) {
            // On failure, -1100 is emitted and completed before the progress is dismissed.
            emitter.onNext(-1100);
            emitter.onComplete();
            DistributionPlantFragment.dismissProgressOf(owner);
            e.printStackTrace();
        }
    }
}
