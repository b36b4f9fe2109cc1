/*
 * Maps any Throwable to a ResultJsonBean with result -1112 and the localized connect_server_fail
 * description. Code that checks for a non-zero result then treats the error like any failed reply.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ParallelPowerInitErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final Context    context;
    public final MDParallePowerActivity activity;

    public ParallelPowerInitErrorMapper(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // Every error gives an equal bean, because the throwable is never read.
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.connect_server_fail);
        return bean;
    }
}
