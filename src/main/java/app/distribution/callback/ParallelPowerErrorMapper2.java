/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the connect_server_fail text, so
 * a stream error arrives as a failed result value.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ParallelPowerErrorMapper2 implements Function<Throwable, ResultJsonBean> {

    public final Context    context;
    public final MDParallePowerActivity activity;

    public ParallelPowerErrorMapper2(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // The throwable's type and message are dropped; every error maps to this one bean.
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.connect_server_fail);
        return bean;
    }
}
