/*
 * Maps any Throwable to a FaultAnalysisCurveBean with the fixed code -1112 and the localized
 * data_null text. A failed curve request then arrives as a bean with a nonzero result. The
 * throwable and the activity field are not read.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.FaultAnalysisCurveBean;
import com.nortavo.eva.ui.operation.distribution.MDMicroGridActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class FaultCurveErrorMapper implements Function<Throwable, FaultAnalysisCurveBean> {
    public final MDMicroGridActivity activity;
    public final Context context;

    public FaultCurveErrorMapper(MDMicroGridActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public FaultAnalysisCurveBean apply(@NonNull Throwable throwable) {
        FaultAnalysisCurveBean curveBean = new FaultAnalysisCurveBean();
        // Nonzero, so a curve observer takes its failure path.
        curveBean.result = -1112;
        curveBean.desc = context.getString(R.string.data_null);
        return curveBean;
    }
}
