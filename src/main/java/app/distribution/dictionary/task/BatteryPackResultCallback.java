/*
 * Observer for the reply to a battery-pack request made before a control action. On a zero result
 * it branches on the action code: 103 opens a value dialog built from the control's constant
 * value, and every other code, 101 included, opens the confirm dialog for the activity's pending
 * operation. A non-zero result shows the server description as a toast and in a message dialog,
 * then hides progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

public class BatteryPackResultCallback extends BaseObserver<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    /**
     * Code chosen by the caller; it selects which dialog the success branch opens.
     */
    public final int actionCode;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public BatteryPackResultCallback(MDDBatteryPackActivity activity, int actionCode, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.actionCode = actionCode;
        this.bean = bean;
        this.context = context;
    }

        @Override
        public void onResult(ResultJsonBean ret) {
            // A finishing activity only gets its progress hidden, so no dialog is opened over a
            // closing screen.
            if (activity.isFinishing()) {
                MDDBatteryPackActivity.hideProgressStatic(activity);
                return;
            }
            // A null reply hides progress without any toast or message.
            if (ret == null) {
                MDDBatteryPackActivity.hideProgressStatic(activity);
                return;
            }

            // Progress stays visible on success; only the failure branch and the early exits hide
            // it in this method.
            if (ret.result == 0) {
                switch (actionCode) {
                    case 101:
                        MDDBatteryPackActivity.showConfirmDialogStatic(activity, context, MDDBatteryPackActivity.getPendingOperation(activity), bean);
                        break;
                    case 103:
                        String teleControlName = bean.getTeleControlName();
                        double constantValue_input = bean.getConstantValue();
                        // The constant value goes through the formatter's calculate with divisor 1
                        // and the divide operation, and that result, not the raw constant, is what
                        // the value dialog shows.
                        double value = ValueFormatter.getInstance(context).calculate(constantValue_input, 1f, "divide");

                        MDDBatteryPackActivity.showValueDialogStatic(activity, 502, bean, teleControlName, value, "", null);
                        break;
                    default:
                        MDDBatteryPackActivity.showConfirmDialogStatic(activity, context, MDDBatteryPackActivity.getPendingOperation(activity), bean);
                        break;
                }
            } else {
                String tipServer = ret.desc;
                activity.showToast(context.getString(R.string.value_read_failed) + tipServer, "");
                MDDBatteryPackActivity.showMessageDialogStatic(activity, "", tipServer);
                MDDBatteryPackActivity.hideProgressStatic(activity);
            }
        }
}
