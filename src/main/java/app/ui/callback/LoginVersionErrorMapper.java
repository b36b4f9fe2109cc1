/*
 * Turns any failure in the version request into an ordinary VersionBean. This lets the stream end
 * with a value that LoginVersionObserver treats as a non-zero result.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.VersionBean;
import com.nortavo.eva.ui.LoginActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LoginVersionErrorMapper implements Function<Throwable, VersionBean> {

    public final LoginActivity activity;
    public final Context context;

    public LoginVersionErrorMapper(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public VersionBean apply(@NonNull Throwable throwable) {
        VersionBean bean = new VersionBean();
        bean.result = -1112;
        bean.desc = context.getString(R.string.err_data);
        return bean;
    }
}
