/*
 * Observes the result of a logout request and only logs its result code; it changes no state.
 */
package app;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.EApplication;
import com.nortavo.eva.entity.json.ResultJsonBean;

public class LogoutResultHandler extends BaseObserver<ResultJsonBean> {
    private final EApplication application;

    public LogoutResultHandler(EApplication application) {
        this.application = application;
    }


    @Override
    public void onResult(ResultJsonBean result) {

        EApplication instance = EApplication.currentInstance();
        // Returns early when there is no current application instance or no result bean, so
        // nothing is logged in either case.
        if (instance == null){
            return;
        }
        if (result == null){
            return;
        }

        int callResult = result.result;
        LogUtil.logInfo(LogUtil.callerTag(),"--登出结果--退出登录-->result="+callResult);

    }
}
