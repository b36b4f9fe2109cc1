/*
 * Replaces any throwable in a user info request with a ResultJsonBean whose result is -1112 and
 * whose desc is the parsing-error string. The stream then delivers a failure result to its
 * observer instead of an error; the throwable is neither logged nor inspected.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class UserInfoErrorMapper implements Function<Throwable, ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;

    public UserInfoErrorMapper(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean errorBean = new ResultJsonBean();
        errorBean.result = -1112;
        errorBean.desc = context.getString(R.string.error_in_parsing_data);
        return errorBean;
    }
}
