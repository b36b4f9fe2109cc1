/*
 * Maps any Throwable to a FaultAnalysisTelemetryBean with the fixed code -1112 and the localized
 * data_null text. A failed telemetry request then reaches its observer as a bean with a nonzero
 * result. The throwable and the activity field are not read.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.FaultAnalysisTelemetryBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class FaultTelemetryErrorMapper implements Function<Throwable, FaultAnalysisTelemetryBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public FaultTelemetryErrorMapper(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public FaultAnalysisTelemetryBean apply(@NonNull Throwable throwable) {
        FaultAnalysisTelemetryBean analysisTelemetryBean = new FaultAnalysisTelemetryBean();
        // Nonzero, so the observer shows load_fail with the resolved error text.
        analysisTelemetryBean.result = -1112;
        analysisTelemetryBean.desc = context.getString(R.string.data_null);
        return analysisTelemetryBean;
    }
}
