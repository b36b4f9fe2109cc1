/*
 * Maps any Throwable to a ResultJsonBean carrying the fixed code -1112 and the localized data_null
 * text. A failure can then travel on as an ordinary result with a nonzero code, not as an error.
 * The throwable and both fields are never read.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ControlErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final Context context;

    public ControlErrorMapper(MDTransformerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        // A nonzero result makes downstream code take its failure branch.
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.data_null);
        return resultJsonBean;
    }
}
