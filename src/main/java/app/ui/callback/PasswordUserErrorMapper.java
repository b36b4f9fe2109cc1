/*
 * Converts any error into a UserBean with result -1112 and the localized parse-error text.
 * PasswordUserInfoObserver then gets a bean rather than an error and shows that text after the
 * failure prefix.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class PasswordUserErrorMapper implements Function<Throwable, UserBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordUserErrorMapper(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public UserBean apply(@NonNull Throwable e) {
        UserBean response = new UserBean();
        response.result = -1112;
        response.desc = context.getString(R.string.error_in_parsing_data);
        return response;
    }
}
