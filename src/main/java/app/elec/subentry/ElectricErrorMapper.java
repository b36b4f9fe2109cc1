/*
 * Turns any error in the electric-data stream into an ElectricBean with result -1112 and the
 * params_error text. This way ElectricObserver receives a value rather than onError, and the
 * throwable is dropped.
 */
package app.elec.subentry;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ElectricErrorMapper implements Function<Throwable, ElectricBean> {

    public final LoadAnalysisFragment2 fragment;
    public final Context context;

    public ElectricErrorMapper(LoadAnalysisFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) {
        ElectricBean bean = new ElectricBean();
        bean.result = -1112;
        bean.desc = this.context.getString(R.string.params_error);
        return bean;
    }
}
