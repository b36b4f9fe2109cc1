/*
 * Turns any error in the work order amount stream into a substitute amount bean, so subscribers
 * receive an ordinary value that carries a failure code and the localized data-error text instead
 * of an error signal.
 */
package app.workorder.list;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.operationMaintenance.OMWorkOrderActivity;

import io.reactivex.functions.Function;

/**
 * 工单列表Amount错误页面
 *
 */
public class WorkOrderAmountErrorMapper implements Function<Throwable, WorkOrderAmountBean> {

    /**
     * Activity
     */
    public final OMWorkOrderActivity activity;

    /**
     * 上下文
     */
    public final Context context;

    /**
     * 工单列表Amount错误页面构造器
     *
     * @param activity Activity
     * @param context  上下文
     */
    public WorkOrderAmountErrorMapper(OMWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public WorkOrderAmountBean apply(@NonNull Throwable throwable) {
        WorkOrderAmountBean message = new WorkOrderAmountBean();
        // Any non-zero result marks failure; -1112 matches the bean the amount request emits from
        // its own catch, and the throwable itself is not inspected.
        message.result = -1112;
        message.desc = context.getString(R.string.data_error);
        return message;
    }
}
