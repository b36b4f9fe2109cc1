/*
 * Turns any upstream error into a LoginBean with result -1112, which LoginObserver then reports as
 * a failure through SystemTools' message for that code.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

/**
 * Maps a failed request to a LoginBean carrying error code -1112.
 *
 */
public class LoginResultErrorMapper implements Function<Throwable, LoginBean> {
    public final PasswordActivity activity;
    public final Context context;
    public LoginResultErrorMapper(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public LoginBean apply(@NonNull Throwable throwable) {
        LoginBean resultJsonBean = new LoginBean();
        resultJsonBean.result = -1112;
        // The throwable is ignored, and the same parse-error text is always used.
        resultJsonBean.desc = context.getString(R.string.error_in_parsing_data);
        return resultJsonBean;
    }
}
