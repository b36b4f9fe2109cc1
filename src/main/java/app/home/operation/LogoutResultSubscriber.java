/*
 * Receives the server's logout reply on the main thread and only logs its result code, returning
 * early when the host is gone or finishing or when the reply is null.
 */
package app.home.operation;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.ResultJsonBean;

public class LogoutResultSubscriber extends BaseObserver<ResultJsonBean> {

    private final UserFragment fragment;

    public LogoutResultSubscriber(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ResultJsonBean bean) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if(null == bean) {
            return;
        }
        int result = bean.result;
        LogUtil.logInfo(LogUtil.callerTag(),"--登出结果--退出登录-->result=" + result);
    }
}
