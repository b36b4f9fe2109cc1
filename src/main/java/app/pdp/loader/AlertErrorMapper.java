/*
 * Turns any error from the alert verification request into an ordinary ResultJsonBean, so the
 * stream ends with a value instead of an error.
 */
package app.pdp.loader;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.AlertMessageDetailActivity;

import io.reactivex.annotations.NonNull;

/**
 * Description:告警验证请求的错误拦截类<br/>
 */
public class AlertErrorMapper implements io.reactivex.functions.Function<Throwable, ResultJsonBean> {

    /**
     * 上下文引用
     */
    public final AlertMessageDetailActivity activity;
    public final Context context;

    public AlertErrorMapper(AlertMessageDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }


    /**
     * The throwable's details are discarded. Every error becomes result -1112 with the
     * request-timeout text, and AlertVerifyObserver handles that as a failed reply because the
     * result is non-zero.
     */
    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean bean = new ResultJsonBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.value_request_timeout);
        return bean;
    }
}
