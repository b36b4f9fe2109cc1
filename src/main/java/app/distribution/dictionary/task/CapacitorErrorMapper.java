/*
 * Turns any failure in the capacitor control stream into a ResultJsonBean with result -1112,
 * matching the bean the control subscriber emits from its own catch.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射
 */
public class CapacitorErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final Context context;

    public CapacitorErrorMapper(MDDCapacitorActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {

        // CapacitorResultObserver checks for -1112 before any other result, so this bean ends in a
        // failure event rather than in a retry or a success.
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.str_device_invalid_return_data);
        return bean;
    }
}
