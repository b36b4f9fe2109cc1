/*
 * Reshapes a list of TransformerJsonBean.Transformer entries in place. For each transformer it
 * builds an ElectricBean from each extdata entry's device ID, address and type, plus the
 * transformer's phase currents and voltages, and attaches it to that entry. It then keeps only the
 * first non-null entry and stores that list in both extdata and data. It emits 0 and completes on
 * success, or emits -1100 after any exception and also dismisses the fragment's progress.
 */
package app.distribution.callback;

import com.nortavo.eva.entity.ElectricBean;
import com.nortavo.eva.entity.json.TransformerJsonBean;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TransformerListSubscriber implements ObservableOnSubscribe<Integer> {

    /**
     * The raw List is cast to Transformer elements in subscribe, so an element of another type
     * throws a ClassCastException there and ends in the -1100 path.
     */
    private final List transformers;

    private final DistributionPlantFragment owner;

    public TransformerListSubscriber(DistributionPlantFragment owner, List transformers) {
        this.owner = owner;
        this.transformers = transformers;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        try {
            for(TransformerJsonBean.Transformer transformer : (List<TransformerJsonBean.Transformer>)transformers) {
                if(transformer != null) {
                    List<TransformerJsonBean.Transformer.Data> extdata = transformer.extdata;
                    List<TransformerJsonBean.Transformer.Data> datas = transformer.data;
                    // Each transformer gets a new list, which replaces both extdata and data
                    // below.
                    datas = new ArrayList<TransformerJsonBean.Transformer.Data>();
                    if(extdata != null) {
                        for(TransformerJsonBean.Transformer.Data data : extdata) {
                            if(data != null) {
                                String devId = data.devId;
                                int addr = data.addr;
                                int type = data.type;
                                //自定义设备信息
                                double phaseACurrent = transformer.AA;
                                double phaseBCurrent = transformer.BA;
                                double phaseCCurrent = transformer.CA;
                                double phaseAVoltage = transformer.AV;
                                double phaseBVoltage = transformer.BV;
                                double phaseCVoltage = transformer.CV;
                                // All entries of one transformer get the same phase values; only
                                // the address, serial number and protocol type differ.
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
                                // Every non-null entry gets its bean, including entries dropped
                                // later, because the size check comes after this step.
                                data.mElectricBean = electricBean;
                                // only the first entry is kept
                                if(datas.size() == 0) {
                                    switch (type) {
                                        case 1:
                                            datas.add(data);
                                            break;
                                        default:
                                            datas.add(data);
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    // Example: extdata [null, a, b] ends as [a] in both fields, while a null or
                    // empty extdata leaves both as an empty list.
                    transformer.extdata = datas;
                    transformer.data = datas;
                }
            }
            // 0 is emitted only after every transformer has been processed.
            emitter.onNext(0);
            emitter.onComplete();
        } catch (Exception e) {
            // The failure code is emitted and completed before the progress is dismissed.
            emitter.onNext(-1100);
            emitter.onComplete();
            DistributionPlantFragment.dismissProgressOf(owner);
            e.printStackTrace();
        }
    }
}
