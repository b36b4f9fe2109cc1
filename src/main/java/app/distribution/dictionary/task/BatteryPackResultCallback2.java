/*
 * Handles each polling reply for a remote-control command on the battery-pack screen and decides
 * whether to finish, report or poll again. If the activity is finishing, or the reply is null,
 * progress is hidden, and a null reply also shows the server-error toast. A non-zero refresh flag
 * on the bean ends with a toast of the returned desc. Otherwise, result 0 or status 0 counts as
 * success: the registered sensor handler gets code 0 and the first data page is reloaded. Any
 * other reply polls again after 1000 ms until the attempt limit, and after that the handler gets
 * -1.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;

/**
 * 处理指令下发的返回结果，未成功时重试
 */
public class BatteryPackResultCallback2 extends BaseObserver<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;
    public final ModuleTeleControlBean bean;
    public final int commandId;
    /**
     * Attempt number of this poll; the next query is given retryCount + 1.
     */
    public final int retryCount;

    public BatteryPackResultCallback2(MDDBatteryPackActivity activity, Context context, ModuleTeleControlBean bean,
                                      int commandId, int retryCount) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.commandId = commandId;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(ResultJsonBean value) {
        if (activity.isFinishing()) {
            MDDBatteryPackActivity.hideProgressStatic(activity);
        } else if (value == null) {
            activity.showToast(context.getString(R.string.statistic_server_err), "");
            MDDBatteryPackActivity.hideProgressStatic(activity);
        } else {
            // String.valueOf turns a null desc into the text "null" rather than throwing.
            String string = String.valueOf(value.desc);
            // 根据接口返回码，判断是否完全下发成功
            int setGet = (int) bean.getRefresh();
            if (setGet != 0) {
                MDDBatteryPackActivity.hideProgressStatic(activity);
                activity.showToast(string, "");
            } else if (value.result == 0) {
                // The handler is looked up from CallbackRegistry at call time and may be absent,
                // so each notification is guarded by a null check.
                ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                if (sensorHandler != null) {
                    sensorHandler.onItemEvent(commandId, 0, bean);
                }
                MDDBatteryPackActivity.loadFirstDataStatic(activity);
            } else {
                if (value.status == 0) {
                    ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                    if (sensorHandler != null) {
                        sensorHandler.onItemEvent(commandId, 0, bean);
                    }
                    MDDBatteryPackActivity.loadFirstDataStatic(activity);
                } else {
                    // 未超过重试次数时，延时1秒后重发
                    if ((retryCount + 1) < 14) {
                        MDDBatteryPackActivity.queryControlResultStatic(activity, retryCount + 1, 1000, commandId, bean);
                    } else {
                        ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                        if (sensorHandler != null) {
                            // -1 with the same commandId and bean tells the handler that the
                            // command was not confirmed within the attempt limit.
                            sensorHandler.onItemEvent(commandId, -1, bean);
                        }
                    }
                }
            }
        }
    }
}
