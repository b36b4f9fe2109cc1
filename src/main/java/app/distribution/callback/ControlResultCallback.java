/*
 * Handles one reply to a control-result query for a slot of MDTransformerActivity. The reply is
 * either reported to the sensor handler from CallbackRegistry, or it schedules the next query
 * through invokeQueryControlResult with attempt plus one. The attempt count lives in this instance
 * and moves forward only through that call.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.action.xa.CallbackRegistry;
import app.adapter.ItemEventListener;
import app.base.observer.BaseObserver;

// 返回执行结果
public class ControlResultCallback extends BaseObserver<ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final Context context;
    public final ModuleTeleControlBean bean;
    public final int slot;
    public final int attempt;

    public ControlResultCallback(MDTransformerActivity activity, Context context, ModuleTeleControlBean bean, int slot, int attempt) {
        this.activity = activity;
        this.context = context;
        this.bean = bean;
        this.slot = slot;
        this.attempt = attempt;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // Once the activity is finishing, only progress is cleared, so no toast or view update
        // touches it.
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.data_null), "");
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        // String.valueOf turns a null desc into the text "null" rather than throwing.
        String desc = String.valueOf(result.desc);
        // A nonzero refresh flag ends the chain here. The desc is shown whatever the result code
        // is, and no handler event is sent.
        int isRefresh = (int) bean.getRefresh();
        if (isRefresh != 0) {
            MDTransformerActivity.dismissProgressStatic(activity);
            activity.showToast(desc, "");
        } else {
            // Two cases count as done and send event code 0, then refresh the unit column: a zero
            // result, or a nonzero result with status 0.
            if (result.result != 0) {
                if (result.status == 0) {
                    ItemEventListener adapter = CallbackRegistry.getSensorHandler();
                    if (adapter != null) {
                        adapter.onItemEvent(slot, 0, bean);
                    }
                    // --更新栏位--
                    MDTransformerActivity.updateUnitStatic(activity);

                } else {
                    // Any other status is polled again with a delay argument of 1000 while
                    // attempt+1 stays under 14. For example, attempt 12 schedules attempt 13, but
                    // attempt 13 stops here.
                    if ((attempt + 1) < 14) {
                        // 1-- 继续发送执行命令请求1----
                        MDTransformerActivity.invokeQueryControlResult(activity, attempt + 1, 1000, slot, bean);

                    } else {
                        // Out of attempts, the handler gets event code -1 for this slot.
                        ItemEventListener adapter = CallbackRegistry.getSensorHandler();
                        if (adapter != null) {
                            adapter.onItemEvent(slot, -1, bean);
                        }
                    }
                }
            } else {
                ItemEventListener adapter = CallbackRegistry.getSensorHandler();
                if (adapter != null) {
                    adapter.onItemEvent(slot, 0, bean);
                }
                // --更新栏位--
                MDTransformerActivity.updateUnitStatic(activity);
            }

        }
    }
}
