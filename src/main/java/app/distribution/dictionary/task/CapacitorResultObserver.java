/*
 * Handles the reply to a capacitor control command and reports the outcome to the sensor handler
 * from CallbackRegistry, where index identifies the item and the event value is 0 for success or
 * -1 for failure. A reply that is still in progress is polled again through delayQuery, and each
 * new observer carries a retryCount one higher until the limit is reached. Success also starts
 * queryDictionariesFor to reload the data.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.adapter.ItemEventListener;
import app.action.xa.CallbackRegistry;
import app.base.observer.BaseObserver;

/**
 * 请求结果观察者
 */
public class CapacitorResultObserver extends BaseObserver<ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final ModuleTeleControlBean bean;
    public final Context context;
    public final int index;
    public final int retryCount;

    public CapacitorResultObserver(MDDCapacitorActivity activity,
                                   Context context,
                                   ModuleTeleControlBean bean,
                                   int index,
                                   int retryCount) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.index = index;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBeans) {
        if (activity.isFinishing()) {
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }

        if (resultJsonBeans == null) {

            activity.showToast(context.getString(R.string.str_device_invalid_return_data), "");
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }

        // String.valueOf turns a null desc into the text "null" instead of throwing.
        String desc = String.valueOf(resultJsonBeans.desc);
        int result = resultJsonBeans.result;
        int status = resultJsonBeans.status;
        int refresh = (int) bean.getRefresh();

        // Any nonzero refresh flag on the command bean ends handling here with only a toast,
        // before the result is examined, so no event is sent and no retry happens.
        if (refresh != 0) {
            MDDCapacitorActivity.hideLoading(activity);
            activity.showToast(desc, "");
            return;
        }

        // -1112 is no reply but a failed request (CapacitorErrorMapper, or the subscriber's own
        // catch), whose status is only the default 0: it is reported as failed, not as done.
        if (result == -1112) {
            MDDCapacitorActivity.hideLoading(activity);
            activity.showToast(desc, "");
            ItemEventListener handler = CallbackRegistry.getSensorHandler();
            if (handler != null) {
                handler.onItemEvent(index, -1, bean);
            }
            return;
        }

        if (result != 0) {

            // A nonzero result with status 0 is reported exactly like result 0, with a success
            // event and a dictionary reload.
            if (status == 0) {

                ItemEventListener handler = CallbackRegistry.getSensorHandler();
                if (handler != null) {
                    handler.onItemEvent(index, 0, bean);
                }
                MDDCapacitorActivity.queryDictionariesFor(activity);
            } else {

                //状态未完成，延时重试，最多14次
                int retryCountNext = retryCount + 1;
                // For example, starting from retryCount 0, delayQuery is called with counts 1
                // through 13, each with 1000 passed as the delay; the observer holding 13 computes
                // 14 and sends the failure event instead.
                if (retryCountNext < 14) {
                    // Loading is not hidden on this path, so it stays shown while polling
                    // continues.
                    MDDCapacitorActivity.delayQuery(activity, retryCountNext, 1000, index, bean);
                } else {

                    //重试次数用尽，通知失败
                    ItemEventListener handler = CallbackRegistry.getSensorHandler();
                    if (handler != null) {
                        handler.onItemEvent(index, -1, bean);
                    }
                }
            }
        } else {

            ItemEventListener handler = CallbackRegistry.getSensorHandler();
            if (handler != null) {
                handler.onItemEvent(index, 0, bean);
            }
            MDDCapacitorActivity.queryDictionariesFor(activity);
        }
    }
}
