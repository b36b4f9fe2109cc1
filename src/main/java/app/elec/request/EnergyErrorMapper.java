/*
 * Maps any error in the energy request stream to an EnergyBean with result -1112 and the
 * net_intercept text, the same failure value EnergyFetcher emits from its catch block.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class EnergyErrorMapper implements Function<Throwable, EnergyBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public EnergyErrorMapper(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public EnergyBean apply(@NonNull Throwable throwable) {
        EnergyBean energyBean = new EnergyBean();
        energyBean.result = -1112;
        energyBean.desc = context.getString(R.string.net_intercept);
        return energyBean;
    }
}
