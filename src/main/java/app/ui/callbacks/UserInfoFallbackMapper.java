/*
 * Fallback for user info streams: any error becomes a ResultJsonBean with result -1112 and the
 * parsing-error text. Observers therefore see a failure value instead of onError, and the original
 * throwable is dropped without being logged.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class UserInfoFallbackMapper implements Function<Throwable, ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;

    public UserInfoFallbackMapper(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean fallbackBean = new ResultJsonBean();
        fallbackBean.result = -1112;
        fallbackBean.desc = context.getString(R.string.error_in_parsing_data);
        return fallbackBean;
    }
}
