/*
 * Turns any Throwable from a UserInfoActivity request stream into a ResultJsonBean with result
 * -1112 and the server-returned-null text, so the observer handles it as an ordinary failed
 * result. The throwable's type and message are not used.
 */
package app.ui.callbacks;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class UserInfoErrorMapper2 implements Function<Throwable, ResultJsonBean> {
    public final UserInfoActivity activity;
    public final Context context;

    public UserInfoErrorMapper2(UserInfoActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public ResultJsonBean apply(@NonNull Throwable throwable) {
        ResultJsonBean jsonBean = new ResultJsonBean();
        jsonBean.result = -1112;
        jsonBean.desc = context.getString(R.string.server_return_null);
        return jsonBean;
    }

}
