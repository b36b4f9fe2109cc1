/*
 * Converts any error from the module-detail request into a ModuleDetailCapacityBean with result
 * -1112 and the localized request-error text, so ModuleDetailLoader receives an ordinary failed
 * result and not an error signal.
 */
package app.telecom.power.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleDetailCapacityBean;
import com.nortavo.eva.ui.operation.dcpower.dictionary.TelecomPowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 查询模块error异常
 */
public class ModuleDetailErrorMapper implements Function<Throwable, ModuleDetailCapacityBean> {
    public final Context appContext;
    public final TelecomPowerActivity activity;

    public ModuleDetailErrorMapper(TelecomPowerActivity context, Context application) {
		activity = context;
        appContext = application;
    }

    @Override
    public ModuleDetailCapacityBean apply(@NonNull Throwable throwable) {
        ModuleDetailCapacityBean bean = new ModuleDetailCapacityBean();
        bean.result = -1112;
        bean.desc = appContext.getString(R.string.str_request_error);
        return bean;
    }
}
