/*
 * Replaces any error in the predictive diagnosis stream with a bean whose result is -1112 and
 * whose desc is the localized parse-error text.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.PredictiveDiagnosisBean;
import com.nortavo.eva.ui.operation.PredictiveDiagnosisActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PredictiveDiagnosisErrorMapper implements Function<Throwable, PredictiveDiagnosisBean> {
    public final PredictiveDiagnosisActivity activity;
    public final Context context;

    public PredictiveDiagnosisErrorMapper(PredictiveDiagnosisActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public PredictiveDiagnosisBean apply(@NonNull Throwable throwable) {
        PredictiveDiagnosisBean bean = new PredictiveDiagnosisBean();
        // PredictiveDiagnosisObserver treats this nonzero result as a failure and toasts the
        // failure prefix followed by this desc.
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
