/*
 * Handles the UserBean fetched for the password flow. A finishing activity or a null bean only
 * dismisses the progress dialog; the null case first shows a parse-error toast. A non-zero result
 * shows the failure prefix followed by desc.
 */
package app.ui.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.config.UserInfo;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.UserBean;
import com.nortavo.eva.ui.PasswordActivity;

public class PasswordUserInfoObserver extends BaseObserver<UserBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordUserInfoObserver(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(UserBean networkBean) {
        if(activity.isFinishing()){
            PasswordActivity.callDismissProgress(activity);
            return;
        }

        // result is set only after the null check, so the closing log is reached only when a bean
        // arrived.
        int result;
        if (null == networkBean) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            PasswordActivity.callDismissProgress(activity);
            return;
        }

        result = networkBean.result;
        if (result != 0) {
            PasswordActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.fail_description) + networkBean.desc, "");
        } else {
            // On success the UserInfo singleton takes the bean's user ID and password hash before
            // progress is dismissed. callHandleUserInfo then receives the bean, so the handler
            // runs with UserInfo already updated.
            UserInfo.getInstance().setUserName(networkBean.getUserID());
            UserInfo.getInstance().setPassword(networkBean.getPasswordMD5());

            PasswordActivity.callDismissProgress(activity);
            PasswordActivity.callHandleUserInfo(activity, networkBean);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
    }
}
