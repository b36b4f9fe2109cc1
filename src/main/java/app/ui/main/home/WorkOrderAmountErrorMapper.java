/*
 * Turns a request error into a replacement WorkOrderAmountBean with a failure code and the
 * operating_failed message. WorkOrderAmountCallback treats it as a failed result: it shows the
 * message and sets the counts to 0.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;
import com.nortavo.eva.R;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WorkOrderAmountErrorMapper implements Function<Throwable, WorkOrderAmountBean> {
    public final MainHomeFragment fragment;
    public final Context context;

    public WorkOrderAmountErrorMapper(MainHomeFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public WorkOrderAmountBean apply(@NonNull Throwable e) {
        // 发送错误返回默认的空
        WorkOrderAmountBean mWorkOrderAmountBean = new WorkOrderAmountBean();
        // WorkOrderAmountCallback treats any non-zero code as a failure. The Throwable is never
        // inspected, so every error produces the same bean.
        mWorkOrderAmountBean.result = -1112;
        mWorkOrderAmountBean.desc = context.getString(R.string.operating_failed);
        return mWorkOrderAmountBean;
    }
}
