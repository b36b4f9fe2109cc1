/*
 * Searches the transformers passed in for the one whose serial number and address match the
 * activity's electric bean. It stores the match on MDTransformerAlarmActivity and copies a
 * secondary serial number and address from the match's extended data into the bean. It emits 0
 * once the scan ends, matched or not. If anything throws, it emits -1100 and hides the loading
 * indicator.
 */
package app.distribution.callback;

import android.text.TextUtils;

import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * 获取配变地址具体配变地址
 */
public class TransformerAlarmSubscriber implements ObservableOnSubscribe<Integer> {

    public final MDTransformerAlarmActivity activity;
    public final List<TransformerJsonBean.Transformer> transformers;

    public TransformerAlarmSubscriber(MDTransformerAlarmActivity activity,
                                      List<TransformerJsonBean.Transformer> list) {
        this.activity = activity;
        this.transformers = list;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) {
        try {
            for (TransformerJsonBean.Transformer transformer : transformers) {
                if (transformer == null) continue;
                String deviceId = transformer.tsfId_1;//设备编号
                int electricAddr = transformer.tsfId_2;//设备地址的配变地址

                String sNum = "";
                // Without an electric bean, sNum stays empty and serialAddr stays -1, so the
                // empty-sNum check below skips every transformer.
                if (MDTransformerAlarmActivity.getElectricBean(activity) != null)
                    sNum = MDTransformerAlarmActivity.getElectricBean(activity)
                            .getElectricSerialNum();
                int serialAddr = -1;//本地电房的配变地址
                if (MDTransformerAlarmActivity.getElectricBean(activity) != null)
                    serialAddr = MDTransformerAlarmActivity.getElectricBean(activity)
                            .getElectricAddress();

                //在列表中找到与配电房编号、配电房地址匹配的配变即可
                if (TextUtils.isEmpty(deviceId)) continue;
                if (TextUtils.isEmpty(sNum)) continue;
                if (!sNum.equals(deviceId)) continue;
                if (electricAddr != serialAddr) continue;

                // Only the first match is stored, because the loop breaks after it. When nothing
                // matches, the activity keeps whatever transformer it already had.
                MDTransformerAlarmActivity.setTransformer(activity, transformer);

                List<TransformerJsonBean.Transformer.Data> extData = transformer.extdata;
                int length = extData == null ? 0 : extData.size();
                if (length > 0) {
                    for (TransformerJsonBean.Transformer.Data data : extData) {
                        if (data == null) continue;
                        int type = data.type;
                        // Only these seven types are copied. When several entries qualify, each
                        // overwrites the one before, so the last qualifying entry's devId and addr
                        // remain on the bean.
                        if (type != 1 &&
                                type != 8 &&
                                type != 12 &&
                                type != 16 &&
                                type != 31 &&
                                type != 37 &&
                                type != 107) continue;
                        if (MDTransformerAlarmActivity.getElectricBean(activity) == null) continue;
                        MDTransformerAlarmActivity.getElectricBean(activity)
                                .setElectricSerialNum2(data.devId);
                        MDTransformerAlarmActivity.getElectricBean(activity)
                                .setElectricAddress2(data.addr);
                    }
                }

                break;
            }

            // Emitted even when nothing matched, so a 0 does not prove a transformer was found.
            emitter.onNext(0);
            emitter.onComplete();

        } catch (Exception e) {
            // A null transformer list also lands here, because the for-each loop throws on it.
            emitter.onNext(-1100);
            emitter.onComplete();
            MDTransformerAlarmActivity.invokeHideLoading(activity);
            e.printStackTrace();
        }
    }
}
