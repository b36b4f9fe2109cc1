/*
 * Error fallback for the plant screen's ElectricBean stream. It turns a thrown error into an
 * ordinary item, so the observer's result check, rather than an error path, shows the message and
 * ends the progress display.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ElectricBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Any error becomes an ElectricBean with result -1112 and the generic message, which
 * PlantElectricCallback shows as a failure.
 */
public class PlantErrorMapper implements Function<Throwable, ElectricBean> {

    private final DistributionPlantFragment fragment;
    private final Context context;

    public PlantErrorMapper(DistributionPlantFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ElectricBean apply(@NonNull Throwable throwable) throws Exception {
        // The message is read from context resources, so context must be non-null when an error
        // arrives; the throwable's own message is not carried over.
        ElectricBean electricBean = new ElectricBean();
        electricBean.result = -1112;
        electricBean.desc = context.getString(R.string.error_in_parsing_data);
        return electricBean;
    }
}
