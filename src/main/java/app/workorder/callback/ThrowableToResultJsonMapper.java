/*
 * Turns any Throwable into a ResultJsonBean with result -1112 and the transfer-failed message. The
 * Throwable's content is ignored. Because the class is an RxJava Function from Throwable to a
 * bean, an error can reach an observer as an ordinary result value. That value has the same shape
 * as the one ChildPrintSubscriber emits when it fails.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 异常回调处理
 */
public class ThrowableToResultJsonMapper implements Function<Throwable, ResultJsonBean> {

    public final WorkOrderDetailActivity activity;
    public final Context context;

    public ThrowableToResultJsonMapper(WorkOrderDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        // A new bean is built for every call, so no caller shares or changes another caller's
        // failure value.
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.net_transfer_failed);
        return bean;
    }
}
