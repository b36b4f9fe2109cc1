/*
 * Turns any error on the dispatch request stream into an ordinary failure result, so the
 * downstream observer receives a ResultJsonBean rather than an error signal.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class DispatchErrorMapper3 implements Function<Throwable, ResultJsonBean> {
    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public DispatchErrorMapper3(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        // The -1112 code and the common request-error text are the same values
        // DispatchOrderSubscriber emits when building the request throws, so both failures look
        // alike downstream.
        resultJsonBean.result = -1112;
        resultJsonBean.desc = this.context.getString(R.string.nxin_common_request_err);
        return resultJsonBean;
    }
}
