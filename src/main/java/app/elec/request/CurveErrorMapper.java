/*
 * Turns any error in the curve request stream into an ordinary CurveBean with result -1112 and the
 * net_intercept text, so subscribers receive a failed result instead of an error signal.
 */
package app.elec.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.elecmanager.LoaderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorMapper implements Function<Throwable, CurveBean> {
    public final LoaderDetailActivity activity;
    public final Context context;

    public CurveErrorMapper(LoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        CurveBean curveBean = new CurveBean();
        curveBean.result = -1112;
        curveBean.desc = context.getString(R.string.net_intercept);
        return curveBean;
    }
}
