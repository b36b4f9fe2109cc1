/*
 * Turns any error in the curve request stream into a CurveBean carrying a failure result and the
 * network-error text, so the stream continues with a result object instead of an error.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper implements Function<Throwable, CurveBean> {

    public final MDTransformerActivity activity;
    public final Context context;

    public CurveErrorMapper(MDTransformerActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    /**
     * The throwable is not inspected; every error yields the same -1112 result.
     */
    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean curveBean = new CurveBean();
        curveBean.result = -1112;
        curveBean.desc = context.getString(R.string.prompt_net_error);
        return curveBean;
    }
}
