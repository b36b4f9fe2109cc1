/*
 * Replaces any throwable in a ModuleTeleControlBean stream with a bean whose result is -1112 and
 * whose desc is the timeout summary text, so subscribers handle the failure as an ordinary nonzero
 * result; the activity field is stored but apply reads only the context.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ParallelPowerErrorMapper3 implements Function<Throwable, ModuleTeleControlBean> {
    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerErrorMapper3(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean bean = new ModuleTeleControlBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_timeout_summary);
        return bean;
    }
}
