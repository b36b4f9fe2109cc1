/*
 * RxJava mapper that turns any Throwable, whatever its type, into a new UserBean holding result
 * -1112 and the localized parse-error text.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ErrorToUserBeanMapper implements Function<Throwable, UserBean> {
    public final RegisterActivity activity;
    public final Context context;

    public ErrorToUserBeanMapper(RegisterActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public UserBean apply(@NonNull Throwable error) {
        UserBean user = new UserBean();
        // RegisterResponseCallback checks only for 0, -20 and -6, so -1112 lands in its final
        // branches and sets pending, or busy at step 3, to true.
        user.result = -1112;
        user.desc = context.getString(R.string.error_in_parsing_data);
        return user;
    }
}
