/*
 * Receives the executor list for one row of DispatchWorkOrderActivity and, on result 0, hands it
 * to showExecutors together with that row's position and TextView; any other result shows a
 * failure toast. The loading indicator is dismissed on every path.
 */
package app.workorder.callback;

import android.content.Context;
import android.widget.TextView;

import app.base.observer.BaseObserver;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.OrderExecutorsBeanJson;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

public class ExecutorsResultCallback extends BaseObserver<OrderExecutorsBeanJson> {
    public final DispatchWorkOrderActivity activity;
    public final Context context;
    /**
     * position and view name the row that asked for the list and are only passed on to
     * showExecutors.
     */
    public final int position;
    public final TextView view;

    public ExecutorsResultCallback(DispatchWorkOrderActivity activity, Context context, int position, TextView view) {
        this.activity = activity;
        this.context = context;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onResult(OrderExecutorsBeanJson data) {
        if (activity.isFinishing()) {
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }
        if (data == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            DispatchWorkOrderActivity.dismissLoading(activity);
            return;
        }

        if (data.result != 0) {
            // The text is the fixed failure prefix followed by data.desc; a null desc shows as the
            // word null.
            String string = context.getString(R.string.toast_operation_show_fail) + data.desc;
            string = "" + string;
            activity.showToast(string, "");
        } else {
            DispatchWorkOrderActivity.showExecutors(activity, position, view, data);
        }
        DispatchWorkOrderActivity.dismissLoading(activity);
    }
}
