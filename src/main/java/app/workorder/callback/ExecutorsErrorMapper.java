/*
 * Turns any error in the executor-list request into an OrderExecutorsBeanJson with result -1112
 * and the parsing-error text, so downstream code sees the failure as a normal item whose result is
 * not 0.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ExecutorsErrorMapper implements Function<Throwable, OrderExecutorsBeanJson> {
    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public ExecutorsErrorMapper(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public OrderExecutorsBeanJson apply(@NonNull Throwable throwable) {
        OrderExecutorsBeanJson json = new OrderExecutorsBeanJson();
        json.result = -1112;
        json.desc = context.getString(R.string.error_in_parsing_data);
        return json;
    }
}
