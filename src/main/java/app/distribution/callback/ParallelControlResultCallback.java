/*
 * Observer that turns the ResultJsonBean reply to a control command into an item event for the
 * registered ItemEventListener, a repeat query, or a toast. When the command's refresh value is 0,
 * a zero result or a zero status both count as done: they fire event 0 and make the activity
 * request the dictionary. Otherwise the activity queries again with retryCount carried forward,
 * and event -1 fires once the count runs out. Any other refresh value just ends loading and shows
 * the reply's desc.
 */
package app.distribution.callback;

import android.content.Context;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

public class ParallelControlResultCallback extends BaseObserver<ResultJsonBean> {

    private final MDParallePowerActivity activity;
    private final Context context;
    private final ModuleTeleControlBean bean;
    private final int index;
    private final int retryCount;

    public ParallelControlResultCallback(MDParallePowerActivity activity, Context context, ModuleTeleControlBean bean, int index, int retryCount) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.index = index;
        this.retryCount = retryCount;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // A closing activity only has its loading dismissed, and the reply is dropped.
        if (activity.isFinishing()) {
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        // A null reply has no desc to show, so the generic parse-error text is used instead.
        if (resultJsonBean == null) {
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        // String.valueOf turns a null desc into the text "null" instead of throwing.
        String msg = String.valueOf(resultJsonBean.desc);
        // The branch depends on the command bean's refresh value, not on anything in the reply.
        switch ((int) bean.getRefresh()) {
            case 0:
                if (resultJsonBean.result != 0) {
                    if (resultJsonBean.status == 0) {
                        ItemEventListener listener = CallbackRegistry.getItemEventListener();
                        if (listener != null) {
                            listener.onItemEvent(index, 0, bean);
                        }
                        MDParallePowerActivity.invokeRequestDictionary(activity);
                    } else {
                        // retry after one second, up to 14 attempts
                        int sendCounter = retryCount + 1;
                        // Example: retryCount 12 gives sendCounter 13 and one more query;
                        // retryCount 13 gives 14 and the failure event instead.
                        if (sendCounter < 14) {
                            MDParallePowerActivity.invokeQueryControlResult(activity, sendCounter, 1000, index, bean);
                        } else {
                            ItemEventListener listener = CallbackRegistry.getItemEventListener();
                            if (listener != null) {
                                // Event -1 tells the listener that the status never reached 0
                                // within the allowed queries.
                                listener.onItemEvent(index, -1, bean);
                            }
                        }
                    }
                } else {
                    ItemEventListener listener = CallbackRegistry.getItemEventListener();
                    if (listener != null) {
                        listener.onItemEvent(index, 0, bean);
                    }
                    MDParallePowerActivity.invokeRequestDictionary(activity);
                }
                break;
            default:
                MDParallePowerActivity.invokeDismissLoading(activity);
                activity.showToast(msg, "");
                break;
        }
    }
}
