/*
 * Replaces any error in a work-order detail request with a ResultJsonBean holding result -1112 and
 * the parsing-error text, so the failure reaches observers as an ordinary item.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WorkOrderErrorMapper3 implements Function<Throwable, ResultJsonBean> {
    public final WorkOrderDetailActivity activity;
    public final Context context;

    public WorkOrderErrorMapper3(WorkOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.error_in_parsing_data);
        return bean;
    }
}
