/*
 * Handles each polling reply for a control command sent from the dictionary screen and chooses
 * between stopping, reporting and polling again. If the activity is finishing, or the reply is
 * null, progress is dismissed, and a null reply also shows the server-error toast. A non-zero
 * refresh flag on the bean ends with a toast of desc. Otherwise, result 0 or status 0 counts as
 * success: the sensor handler from CallbackRegistry gets code 0 and the data is reloaded. Any
 * other reply queries again after 1000 ms with the next attempt number, until the limit, and then
 * the handler gets -1.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import app.action.xa.CallbackRegistry;

/**
 * 处理指令下发的返回结果，未成功时重试
 */
public class DictionaryPollCallback extends BaseObserver<ResultJsonBean> {

    public final MDDictionaryActivity activity;
    public final Context context;
    public final ModuleTeleControlBean bean;
    public final int commandId;
    /**
     * Attempt number of this poll; the next query is given retryCount + 1.
     */
    public final int retryCount;

    public DictionaryPollCallback(MDDictionaryActivity activity, Context context, ModuleTeleControlBean bean,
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
            MDDictionaryActivity.dismissProgressStatic(activity);
        } else if (value == null) {
            activity.showToast(context.getString(R.string.statistic_server_err), "");
            MDDictionaryActivity.dismissProgressStatic(activity);
        } else {
            // String.valueOf yields the text "null" when desc is null.
            String string = String.valueOf(value.desc);
            // 根据接口返回码，判断是否完全下发成功
            int setGet = (int) bean.getRefresh();
            if (setGet != 0) {
                MDDictionaryActivity.dismissProgressStatic(activity);
                activity.showToast(string, "");
            } else if (value.result == 0) {
                // The handler may be unregistered, so each notification is guarded by a null
                // check.
                ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                if (sensorHandler != null) {
                    sensorHandler.onItemEvent(commandId, 0, bean);
                }
                MDDictionaryActivity.reloadData(activity);
            } else {
                if (value.status == 0) {
                    ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                    if (sensorHandler != null) {
                        sensorHandler.onItemEvent(commandId, 0, bean);
                    }
                    MDDictionaryActivity.reloadData(activity);
                } else {
                    // 未超过重试次数时，延时1秒后重发
                    if ((retryCount + 1) < 14) {
                        // Limit trace: retryCount 12 queries again with 13, while retryCount 13
                        // computes 14, skips this call and reports -1 instead.
                        MDDictionaryActivity.queryControlResult(activity, retryCount + 1, 1000, commandId, bean);
                    } else {
                        ItemEventListener sensorHandler = CallbackRegistry.getSensorHandler();
                        if (sensorHandler != null) {
                            // The handler receives the same commandId and bean with -1 to signal
                            // that the command was not confirmed.
                            sensorHandler.onItemEvent(commandId, -1, bean);
                        }
                    }
                }
            }
        }
    }
}
