/*
 * Turns any error on a ResultJsonBean stream into a bean with result -1112 and the
 * disconnected-device text, so EnergyChartFragment subscribers get an ordinary value instead of an
 * error. The throwable and the fragment are not read.
 */
package app.safety.request;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class SafetyErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    public final EnergyChartFragment fragment;
    public final Context context;

    public SafetyErrorMapper2(EnergyChartFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean error = new ResultJsonBean();
        error.result = -1112;
        error.desc = context.getString(R.string.toast_disconnected_to_device);
        return error;
    }
}
