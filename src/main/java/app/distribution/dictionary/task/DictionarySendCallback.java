/*
 * Observer for the reply to a dictionary request made before a control command. On a zero result,
 * action code 103 opens a value dialog from the control's constant value. Every other code, 101
 * included, opens the set dialog for the activity's current command type and logs the bean. A
 * non-zero result shows the server description as a toast and in a message dialog, then dismisses
 * progress.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import app.util.ValueFormatter;

public class DictionarySendCallback extends BaseObserver<ResultJsonBean> {

    public final MDDictionaryActivity activity;
    /**
     * Code chosen by the caller that selects the dialog opened on success.
     */
    public final int actionCode;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public DictionarySendCallback(MDDictionaryActivity activity, int actionCode, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.actionCode = actionCode;
        this.bean = bean;
        this.context = context;
    }

        @Override
        public void onResult(ResultJsonBean ret) {
            // A finishing activity only has its progress dismissed, so no dialog opens over a
            // closing screen.
            if (activity.isFinishing()) {
                MDDictionaryActivity.dismissProgressStatic(activity);
                return;
            }
            // A null reply dismisses progress silently, without a toast.
            if (ret == null) {
                MDDictionaryActivity.dismissProgressStatic(activity);
                return;
            }


            // On success progress is left showing; only the failure branch and the early returns
            // dismiss it here.
            if (ret.result == 0) {
                switch (actionCode) {
                    case 101:
                        MDDictionaryActivity.showSetDialog(activity, context, MDDictionaryActivity.getCommandType(activity), bean);
                        LogUtil.logInfo(LogUtil.callerTag(), "-->mCurrentClickModuleTeleControlBean=" + bean.toString());
                        break;
                    case 103:
                        String teleControlName = bean.getTeleControlName();
                        double constantValue_input = bean.getConstantValue();
                        // The constant passes through the formatter's calculate with divisor 1 and
                        // "divide", and the dialog shows that result rather than the raw constant.
                        double value = ValueFormatter.getInstance(context).calculate(constantValue_input, 1f, "divide");

                        MDDictionaryActivity.showValueDialog(activity, 502, bean, teleControlName, value, "", null);
                        break;
                    default:
                        MDDictionaryActivity.showSetDialog(activity, context, MDDictionaryActivity.getCommandType(activity), bean);
                        LogUtil.logInfo(LogUtil.callerTag(), "-->mCurrentClickModuleTeleControlBean=" + bean.toString());
                        break;
                }
            } else {
                // The server description is used both in the toast, after the read-failed prefix,
                // and as the message dialog's text.
                String serverTip = ret.desc;
                activity.showToast(context.getString(R.string.value_read_failed) + serverTip, "");
                MDDictionaryActivity.showMessage(activity, "", serverTip);
                MDDictionaryActivity.dismissProgressStatic(activity);
            }

        }
}
