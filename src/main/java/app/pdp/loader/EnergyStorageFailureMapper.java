/*
 * Maps any error from the storage-efficiency request to an EnergyStorageEfficiencyBean with result
 * -1112 and the network-error text, so observers receive a bean rather than an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class EnergyStorageFailureMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    public EnergyStorageFailureMapper(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        // A nonzero result stops EnergyStorageObserver2 from calling setData and, when it is not
        // refreshing, makes it show a load-failed toast.
        bean.result = -1112; //请求失败，改变Reslut的返回值
        bean.desc = context.getString(R.string.errinternet);
        return bean;
    }
}
