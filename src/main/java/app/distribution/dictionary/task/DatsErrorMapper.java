/*
 * Turns any Throwable from an RxJava stream into a failed ResultJsonBean, so the stream ends with
 * a result instead of an error.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 作用: 地调-ATS 异常返回最终处理
 */

public class DatsErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final MDDATSActivity activity;
    /**
     * Must be non-null; apply reads the error message from it.
     */
    public final Context context;
    public DatsErrorMapper(MDDATSActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        // Every throwable, whatever its type, gets this same code and message.
        resultJsonBean.result = -1112;
        resultJsonBean.desc = this.context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
