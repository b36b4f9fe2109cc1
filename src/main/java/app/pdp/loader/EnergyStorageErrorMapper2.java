/*
 * Turns any error in the storage efficiency stream into a bean with result -1112 and the localized
 * parse-error text, so subscribers get a value rather than an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.EnergyStorageEfficiencyBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class EnergyStorageErrorMapper2 implements Function<Throwable, EnergyStorageEfficiencyBean> {
    public final EnergyAnalysisFragment fragment;

    public final Context context;

    public EnergyStorageErrorMapper2(EnergyAnalysisFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public EnergyStorageEfficiencyBean apply(@NonNull Throwable throwable) {
        EnergyStorageEfficiencyBean bean = new EnergyStorageEfficiencyBean();
        // Any nonzero result sends the observers in this package down their failure branch. The
        // throwable itself is discarded.
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean; //返回自定义数据
    }
}
