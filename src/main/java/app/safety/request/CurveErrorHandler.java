/*
 * RxJava error mapper for the curve request. It turns any Throwable into a CurveBean with result
 * -1112 and the localized data-exception text, so CurveObserver takes its failure branch.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.CurveBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class CurveErrorHandler
        implements Function<Throwable, CurveBean> {

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 活动Fragment
     */
    public final EnergyChartFragment fragment;

    public CurveErrorHandler(final EnergyChartFragment fragment, final Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public CurveBean apply(@NonNull final Throwable throwable) {
        final CurveBean data = new CurveBean();
        // The throwable is dropped; every failure gives this same code.
        data.result = -1112;
        data.desc = context.getString(R.string.data_exception);
        return data;
    }
}
