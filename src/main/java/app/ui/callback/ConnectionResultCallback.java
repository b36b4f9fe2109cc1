/*
 * Handles the Integer outcome of a connect attempt for the login screen. Zero counts as success:
 * it either closes the progress and loading views or, when no login follows, installs the tab
 * click listener for the stored account. Any other value is turned into a message by SystemTools
 * and shown as a toast.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.LoginActivity;

import app.base.observer.BaseObserver;
import app.config.UserInfo;
import app.util.LogUtil;
import app.util.SystemTools;

public class ConnectionResultCallback extends BaseObserver<Integer> {

    public final LoginActivity activity;
    public final boolean loginAfterConnect;
    public final UserInfo account;
    public final Context context;

    public ConnectionResultCallback(LoginActivity activity, boolean flag, UserInfo userInfo, Context context){
        this.activity = activity;
        loginAfterConnect = flag;
        account = userInfo;
        this.context = context;
    }

    @Override
    public void onResult(Integer result) {
        // A finishing screen gets no UI updates and no log entry.
        if (this.activity.isFinishing()) {
            return;
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--4001--连接返回结果--conn-->result=" + result);
        // 0 表示连接成功
        if (result == 0) {
            if (this.loginAfterConnect) {
                this.activity.dismissProgress();
                this.activity.dismissLoadingDialog();
            } else {
                // This branch leaves the progress view as it is.
                this.activity.setTabClickListener(this.account);
            }
        } else {
            SystemTools sysTool = SystemTools.getInstance(this.context);
            String errorMessage = sysTool.getErrorMessage(this.context, result);
            this.activity.dismissProgress();
            this.activity.showToast(this.activity.getString(R.string.tname_connection_failure_info) + errorMessage, "");
        }
    }
}
