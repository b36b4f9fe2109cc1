/*
 * Turns any error from the fault-count request into a result bean with code -1112 and the
 * load-error prompt text, so the stream delivers a bean to its observer instead of ending in an
 * error.
 */
package app.home.operation;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.SystemRunFaultStatisticsBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 执行命令错误的代理
 */
public class FaultErrorMapper implements Function<Throwable, SystemRunFaultStatisticsBean> {

    public final OperationFragment owner;

    public final Context context;

    public FaultErrorMapper(final OperationFragment owner, final Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public SystemRunFaultStatisticsBean apply(@NonNull Throwable throwable) {
        SystemRunFaultStatisticsBean bean = new SystemRunFaultStatisticsBean();
        // The throwable is not inspected, so every failure maps to the same bean whatever its
        // cause.
        bean.result = -1112;
        // This uses load_error_prompt, while the subscriber's own fallback bean uses
        // load_error_message.
        bean.desc = context.getString(R.string.load_error_prompt);
        return bean;
    }
}
