/*
 * Turns any error in an energy storage efficiency stream into a bean with result -1112, so the
 * observer handles it as an ordinary failed reply.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class EnergyStorageFallbackMapper implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;
    public final Context context;
    public EnergyStorageFallbackMapper(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }
    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        // Each call builds a new bean whose desc is the localized modify_error_prompt string. The
        // throwable's type and message are ignored.
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.modify_error_prompt);
        return bean;
    }
}
