/*
 * Supplies the fallback result for a dispatch request stream: used as an error mapper, it turns
 * any Throwable into a ResultJsonBean with result -1112 and the UC0000 string as its description,
 * so subscribers get an ordinary bean instead of an error.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.DispatchWorkOrderActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 请求出错时返回默认的错误结果
 */

public class DispatchErrorMapper implements Function<Throwable, ResultJsonBean> {

    public final DispatchWorkOrderActivity activity;
    public final Context context;

    public DispatchErrorMapper(DispatchWorkOrderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultBean = new ResultJsonBean();
        resultBean.result = -1112;
        resultBean.desc = context.getString(R.string.UC0000);
        return resultBean;
    }
}
