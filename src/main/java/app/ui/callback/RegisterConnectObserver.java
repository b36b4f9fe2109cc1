/*
 * Passes each connection step result on to the register screen's step handler, unless the screen
 * is already closing.
 */
package app.ui.callback;

import com.nortavo.eva.ui.RegisterActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class RegisterConnectObserver extends BaseObserver<Integer> {

    public final RegisterActivity activity;

    public RegisterConnectObserver(RegisterActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResult(Integer result) {

        if (activity.isFinishing()) {
            return;
        }

        LogUtil.logInfo(LogUtil.callerTag(), "--连接返回结果--conn-->result="+result);


        // The result can be -1100 when the stream failed and RegisterErrorMapper replaced the
        // error.
        RegisterActivity.callHandleStepResult(activity, result);
    }
}
