/*
 * Turns any throwable from the detail request into a work order bean with result -1112 and the
 * empty-data message. A subscriber that checks the result code then handles the failure as an
 * ordinary nonzero result. The throwable and the stored activity are not used.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WorkOrderErrorFallback implements Function<Throwable, WorkOrderBean> {
    public final WorkOrderDetailActivity activity;

    public final Context context;

    public WorkOrderErrorFallback(WorkOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public WorkOrderBean apply(@NonNull Throwable throwable) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.toast_fault_data_empty);
        return bean;
    }
}
