/*
 * Maps any throwable to the fixed Integer -1100, ignoring the exception, so the stream still
 * delivers one value. The activity field is not read.
 */
package app.distribution.callback;

import android.support.annotation.NonNull;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.functions.Function;

// 延迟消失异常类型
public class DelayErrorMapper implements Function<Throwable, Integer> {
    public final MDTransformerActivity activity;

    public DelayErrorMapper(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        return -1100;
    }
}
