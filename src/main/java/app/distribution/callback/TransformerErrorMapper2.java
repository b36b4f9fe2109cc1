/*
 * Converts any stream error into a ResultJsonBean with result -1112 and the parsing-error text.
 * These are the same values TransformerControlTask emits when it catches an exception, so
 * subscribers get one failure shape in both cases.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a stream error to a failed result.
 */
public class TransformerErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    public final Context context;
    public final MDTransformerActivity activity;

    public TransformerErrorMapper2(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
