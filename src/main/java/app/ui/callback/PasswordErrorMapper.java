/*
 * Maps any error from a password-screen request into a ResultJsonBean with result -1112 and the
 * localized reconnect prompt, so the observer handles a failure like any other non-zero result.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * 错误映射器
 * 请求出错时返回带错误码的结果
 * **/
public class PasswordErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordErrorMapper(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean errorResult = new ResultJsonBean();
        // -1112错误码
        errorResult.result = -1112;
        errorResult.desc = context.getString(R.string.no_response_pls_reconnect);
        return errorResult;
    }
}
