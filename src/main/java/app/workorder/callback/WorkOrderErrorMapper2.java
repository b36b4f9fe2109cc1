/*
 * Error mapper for the work-order list stream built in WorkOrderListFragment.loadData. Any
 * Throwable becomes a WorkOrderBean with result -1112 and the UC0000 text, so
 * WorkOrderListCallback receives a bean rather than onError.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.pointtable.WorkOrderBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 请求出错时返回默认的错误结果
 */

public class WorkOrderErrorMapper2 implements Function<Throwable, WorkOrderBean> {

    public final WorkOrderListFragment fragment;
    public final Context context;

    public WorkOrderErrorMapper2(WorkOrderListFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public WorkOrderBean apply(@NonNull Throwable throwable) {
        WorkOrderBean resultBean = new WorkOrderBean();
        resultBean.result = -1112;
        resultBean.desc = context.getString(R.string.UC0000);
        return resultBean;
    }
}
