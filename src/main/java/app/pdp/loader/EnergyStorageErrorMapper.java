/*
 * Replaces any Throwable from an energy storage efficiency stream with a failure bean, so
 * observers get a normal item instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class EnergyStorageErrorMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {

    public final EnergyAnalysisFragment fragment;
    public final Context context;

    public EnergyStorageErrorMapper(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        // The throwable is not inspected: every error gives result -1112, with desc set to the
        // localized modify_error_prompt text.
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.modify_error_prompt);
        return bean;
    }
}
