/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the generic parse-error string.
 * This is the same item ParallelControlSubscriber emits when building its request fails, so
 * downstream code sees one kind of failure item.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ParallelErrorResultMapper implements Function<Throwable, ResultJsonBean> {

    private final MDParallePowerActivity activity;
    private final Context context;

    public ParallelErrorResultMapper(MDParallePowerActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) throws Exception {
        // Each call builds a new bean that sets only result and desc; every other field keeps its
        // default.
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
