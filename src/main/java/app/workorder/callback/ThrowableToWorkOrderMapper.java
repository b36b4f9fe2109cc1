/*
 * Turns any Throwable into a WorkOrderBean with result -1112 and the transfer-failed message,
 * whatever the error was. An error in a work-order stream then reaches the list callback as a
 * non-zero result. That callback shows it as a dispatch error with this description.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 异常回调处理
 */
public class ThrowableToWorkOrderMapper implements Function<Throwable, WorkOrderBean> {

    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public ThrowableToWorkOrderMapper(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public WorkOrderBean apply(@NonNull Throwable throwable) {
        // A fresh bean for each error, with all fields other than result and desc left at their
        // defaults.
        WorkOrderBean bean = new WorkOrderBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.net_transfer_failed);
        return bean;
    }
}
