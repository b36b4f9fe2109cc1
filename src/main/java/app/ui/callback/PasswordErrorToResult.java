/*
 * Converts any error into a ResultJsonBean with result -1112 and the localized parse-error text as
 * desc. An observer such as PasswordLoginObserver then receives a normal bean and takes its result
 * != 0 branch, which shows that text after the failure prefix.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PasswordErrorToResult implements Function<Throwable, ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordErrorToResult(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable e) {
        ResultJsonBean response = new ResultJsonBean();
        response.result = -1112;
        response.desc = context.getString(R.string.error_in_parsing_data);
        return response;
    }
}
