/*
 * Observer for the server logout request that only logs the returned result code. It returns early
 * when the activity is finishing or the result is null, and it changes no state.
 */
package app.ui.callbacks;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.user.UserInfoActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class LogoutResultObserver extends BaseObserver<ResultJsonBean> {
    public final UserInfoActivity activity;

    public LogoutResultObserver(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (resultJsonBean == null) {
            return;
        }
        int result = resultJsonBean.result;
        LogUtil.logInfo(LogUtil.callerTag(), "--登出结果--退出登录-->result=" + result);
    }
}
