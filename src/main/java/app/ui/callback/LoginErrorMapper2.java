/*
 * Turns any upstream error into a ResultJsonBean value with result -1112, so the stream continues
 * with an ordinary failure result.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a failed request to a ResultJsonBean carrying error code -1112.
 *
 */
public class LoginErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public LoginErrorMapper2(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean resultJsonBean = new ResultJsonBean();
        resultJsonBean.result = -1112;
        // The throwable is ignored, so every failure carries the same localized parse-error text
        // in desc.
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
