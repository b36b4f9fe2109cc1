/*
 * Receives the heartbeat reply on the main thread and logs it. On result code 0 it forwards the
 * reply as event 1006 with argument 2 to the handler returned by
 * CallbackRegistry.getFanBackupHandler(). A null reply or a nonzero code is only logged.
 */
package app.command;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.ResultJsonBean;

public class HeartbeatCallback extends BaseObserver<ResultJsonBean> {
    public final HeartbeatManager manager;
    public HeartbeatCallback(HeartbeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        if (result == null) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->");
            return;
        }
        int code = result.result;
        LogUtil.logInfo(LogUtil.callerTag(), "-->result=" + result);
        LogUtil.logInfo(LogUtil.callerTag(), "-->result=" + code);
        if (code == 0) {//心跳返回正常
            ItemEventListener listener = CallbackRegistry.getFanBackupHandler();
            // The registry may hold no handler, and then a successful reply is simply dropped.
            if (null != listener) {
                listener.onItemEvent(1006, 2, result);
            }
        }
    }
}
