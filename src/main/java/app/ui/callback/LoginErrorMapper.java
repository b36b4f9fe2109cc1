/*
 * Converts any error in the login request stream into a LoginBean with result -1112 and the
 * localized server-response-error text, so downstream code sees a failed login instead of an
 * exception.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.LoginActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LoginErrorMapper implements Function<Throwable, LoginBean> {

    public final LoginActivity activity;
    public final Context context;

    public LoginErrorMapper(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public LoginBean apply(@NonNull Throwable throwable) {
        // 出错时返回登录失败的结果
        LoginBean loginBean = new LoginBean();
        // Because the value is non-zero, this bean takes the failure branch of
        // LoginResultCallback.
        loginBean.result = -1112;
        loginBean.desc = this.context.getString(R.string.notice_server_response_error);
        return loginBean;
    }
}
