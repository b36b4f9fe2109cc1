/*
 * Maps any error on a fault work-order request stream to a failure ResultJsonBean, so the observer
 * handles it like a normal reply and not through onError.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class FaultOrderErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final FaultWODetailActivity activity;
    public final Context context;

    public FaultOrderErrorMapper(FaultWODetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        // The code -1112 and the common request-error text match the fallback bean that
        // FaultOrderSubscriber emits when building its request throws.
        resultJsonBean.result = -1112;
        resultJsonBean.desc = this.context.getString(R.string.nxin_common_request_err);
        return resultJsonBean;
    }
}
