/*
 * Turns any error in the work-order count stream into a WorkOrderAmountBean with result -1112 and
 * the no-network message, matching the fallback from the subscriber's catch block.
 */
package app.ui.main.home;

import android.content.Context;

import com.nortavo.eva.entity.pointtable.WorkOrderAmountBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import mivania.libdialog.R;

public class WorkOrderErrorMapper implements Function<Throwable, WorkOrderAmountBean> {
    public final UserFragment fragment;
    public final Context context;

    public WorkOrderErrorMapper(UserFragment f, Context ctx) {
        this.fragment = f;
        this.context = ctx;
    }

    @Override
    public WorkOrderAmountBean apply(@NonNull Throwable throwable) {
        WorkOrderAmountBean result = new WorkOrderAmountBean();
        result.result = -1112;
        result.desc = context.getString(R.string.module_msg_not_network);
        return result;
    }
}
