/*
 * Logs the result code of the logout request and does nothing else; it returns early when the
 * fragment's activity is gone or finishing, or when no result arrives.
 */
package app.ui.main.home;

import com.nortavo.eva.entity.json.ResultJsonBean;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class LogoutCallback extends BaseObserver<ResultJsonBean> {

    public final UserFragment fragment;

    public LogoutCallback(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultJsonBean mResultBean) {
        // Checked first, so a response that arrives after the screen is left is ignored.
        if (null == this.fragment.getActivity() || this.fragment.getActivity().isFinishing()) {
            return;
        }
        if (null == mResultBean) {
            return;
        }
        int result = mResultBean.result;
        String title = LogUtil.callerTag();
        LogUtil.logInfo(title, "--登出结果--退出登录-->result=" + result);
    }
}
