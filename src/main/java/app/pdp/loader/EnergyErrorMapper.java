/*
 * Serves as an onErrorReturn mapper for energy-storage requests: any Throwable becomes an
 * EnergyStorageEfficiencyBean with result -1112 and the network-error string.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.functions.Function;

public class EnergyErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;

    public EnergyErrorMapper(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@io.reactivex.annotations.NonNull Throwable throwable) {
        // The throwable is ignored; every failure yields the same code and message.
        EnergyStorageEfficiencyBean dataBean = new EnergyStorageEfficiencyBean();
        dataBean.result = -1112;
        dataBean.desc = context.getString(R.string.net_errorinfo);
        return dataBean;
    }
}
