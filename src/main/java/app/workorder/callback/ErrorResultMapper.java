/*
 * Turns any throwable from a request stream into an ordinary failure ResultJsonBean. The result
 * has code -1112 and the parsing-error text, so observers receive a normal result object rather
 * than an error signal.
 */
package app.workorder.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.workorder.myworkorder.WorkOrderDetailActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 请求异常时的错误结果映射
 */
public class ErrorResultMapper implements Function<Throwable, ResultJsonBean> {

    /** 持有 Activity 引用以操作 UI */
    private final WorkOrderDetailActivity activity;
    /** Context */
    private final Context context;

    public ErrorResultMapper(WorkOrderDetailActivity activity,
                             Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * 将异常转换为错误结果对象
     */
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultData = new ResultJsonBean();
        // The throwable's type and message are ignored, so every error maps to the same code and
        // text; this matches what PrintRequestSubscriber emits when its own request building
        // throws.
        resultData.result = -1112;
        resultData.desc = context.getString(R.string.error_in_parsing_data);
        return resultData;
    }
}
