/*
 * Turns any throwable into a WorkOrderBean with result -1112 and the parse-failed text as desc,
 * discarding the throwable. FaultDetailLoadCallback treats that nonzero result as a failure and
 * toasts the desc.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.FaultWODetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WorkOrderErrorMapper implements Function<Throwable, WorkOrderBean> {
    public final FaultWODetailActivity activity;
    public final Context context;

    public WorkOrderErrorMapper(FaultWODetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public WorkOrderBean apply(@NonNull Throwable throwable) {
        WorkOrderBean bean = new WorkOrderBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.parse_failed);
        return bean;
    }
}
