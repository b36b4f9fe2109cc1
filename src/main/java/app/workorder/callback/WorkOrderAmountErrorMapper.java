/*
 * Turns any error in the work-order count stream into a WorkOrderAmountBean with result -1112 and
 * the UC0000 message, the same fallback that WorkOrderAmountSubscriber emits when building its
 * request fails.
 */
package app.workorder.callback;

import android.content.Context;
import android.support.annotation.NonNull;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderActivity;

import io.reactivex.functions.Function;

/**
 * 请求出错时返回默认的错误结果
 */

public class WorkOrderAmountErrorMapper implements Function<Throwable, WorkOrderAmountBean> {

    public final WorkOrderActivity activity;
    public final Context context;

    public WorkOrderAmountErrorMapper(WorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public WorkOrderAmountBean apply(@NonNull Throwable throwable) {
        // The throwable is dropped, so only the fixed code and message reach the observer.
        WorkOrderAmountBean resultBean = new WorkOrderAmountBean();
        resultBean.result = -1112;
        resultBean.desc = context.getString(R.string.UC0000);
        return resultBean;
    }
}
