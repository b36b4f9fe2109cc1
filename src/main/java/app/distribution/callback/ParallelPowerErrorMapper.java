/*
 * Maps any Throwable to a ModuleTeleControlBean with the fixed code -1112 and the localized
 * data_null text. A failed power request then reaches its observer as a bean with a nonzero
 * result. The throwable and the activity field are never read.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ParallelPowerErrorMapper implements Function<Throwable, ModuleTeleControlBean> {
    public final MDParallePowerActivity activity;
    public final Context context;

    public ParallelPowerErrorMapper(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ModuleTeleControlBean apply(@NonNull Throwable throwable) {
        ModuleTeleControlBean controlBean = new ModuleTeleControlBean();
        // Nonzero, so an observer of this bean takes its failure path.
        controlBean.result = -1112;
        controlBean.desc = context.getString(R.string.data_null);
        return controlBean;
    }
}
