/*
 * Maps any error in the register connection stream to the Integer -1100 without inspecting the
 * throwable, the same value LoginConnectErrorMapper returns.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class RegisterConnectErrorMapper implements Function<Throwable, Integer> {

    public final RegisterActivity activity;

    public RegisterConnectErrorMapper(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public Integer apply(@NonNull Throwable throwable) {
        // 出错时返回连接失败的错误码
        return -1100;
    }

}
