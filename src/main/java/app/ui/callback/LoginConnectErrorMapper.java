/*
 * Maps any error in the login connection stream to the Integer -1100. The throwable is never
 * inspected, so every error type becomes the same result value.
 */
package app.ui.callback;

import com.nortavo.eva.ui.LoginActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class LoginConnectErrorMapper implements Function<Throwable, Integer> {

    public final LoginActivity activity;

    public LoginConnectErrorMapper(LoginActivity activity){
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // 出错时返回连接失败的错误码
        return -1100;
    }
}
