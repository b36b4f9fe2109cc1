/*
 * Turns any error from the user-info stream into a UserBean with result -1112 and the
 * loading-error text. UserInfoCallback handles a non-zero result like this one by hiding progress
 * and showing a login-failure toast.
 */
package app.home.operation;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class UserInfoErrorMapper implements Function<Throwable, UserBean> {

    private final UserFragment owner;
    private final Context context;

    public UserInfoErrorMapper(UserFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public UserBean apply(@NonNull Throwable throwable) {
        UserBean errorBean = new UserBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.error_code_loading);
        return errorBean;
    }
}
