/*
 * Fallback for the transformer-list stream. Any Throwable becomes a TransformerJsonBean whose
 * result of -1112 sends TransformerResultCallback2 into its non-zero branch, which toasts the
 * parse-error text and goes on to load electric data.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.TransformerJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerAlarmActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class TransformerErrorMapper4 implements Function<Throwable, TransformerJsonBean> {

    private final MDTransformerAlarmActivity activity;
    private final Context context;

    public TransformerErrorMapper4(MDTransformerAlarmActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public TransformerJsonBean apply(@NonNull Throwable throwable) throws Exception {
        // Each call builds a new bean that sets only result and desc; every other field keeps its
        // default.
        TransformerJsonBean transformerJsonBean = new TransformerJsonBean();
        transformerJsonBean.result = -1112;
        transformerJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return transformerJsonBean;
    }
}
