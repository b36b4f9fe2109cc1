/*
 * Handles the reply to a PasswordActivity request. A null reply shows the reconnect prompt, a
 * non-zero result shows the failure text with the server's desc, and result 0 shows a success
 * toast. The progress indicator is dismissed on every path. The result code is logged unless the
 * activity is finishing or the reply is null.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * 获取用户信息响应观察者
 * extends BaseObserver 继承基类
 * **/
public class UserInfoObserver extends BaseObserver<ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public UserInfoObserver(PasswordActivity activity, Context context) {
        super();
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean dataResult) {
        if (activity.isFinishing()) {
            PasswordActivity.callDismissProgress(activity);
            return;
        }
        // Assigned inside the else-if condition; both paths that reach the log pass through that
        // assignment.
        int result;
        if (dataResult == null) {
            activity.showToast(context.getString(R.string.no_response_pls_reconnect), "");
            PasswordActivity.callDismissProgress(activity);
            return;
        } else if ((result = dataResult.result) != 0) {
            PasswordActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.operate_fail) + dataResult.desc, "");
        } else {
            activity.showToast(PasswordActivity.getContext(activity).getString(R.string.operate_success), "");
            PasswordActivity.callDismissProgress(activity);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
    }
}
