/*
 * Maps any throwable from the work order list request to a bean with result -1112 and the
 * empty-data message. The list load consumer takes a nonzero result as an error and shows that
 * message. The throwable and the fragment are not used.
 */
package app.workorder.list;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WorkOrderListErrorFallback implements Function<Throwable, WorkOrderBean> {
    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderListErrorFallback(WorkOrderListFragment fragment, Context context) {
        this.fragment = fragment;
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
