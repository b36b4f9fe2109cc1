/*
 * Serves as an onErrorReturn mapper for curve requests: any Throwable becomes a CurveBean with
 * result -1112 and the network-error string, so subscribers get a normal value instead of an
 * error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;
import com.nortavo.eva.ui.operation.PDPQLoaderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class AlertErrorMapper2 implements Function<Throwable, CurveBean> {
    public final PDPQLoaderDetailActivity activity;
    public final Context context;

    public AlertErrorMapper2(PDPQLoaderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull Throwable throwable) {
        // The throwable itself is ignored; every failure maps to the same code and message.
        CurveBean dataBean = new CurveBean();
        dataBean.result = -1112;
        dataBean.desc = context.getString(R.string.net_errorinfo);
        return dataBean;
    }
}
