/*
 * Handles the result of a transformer set request and keeps the request code and bean it belongs
 * to. A finishing activity or a null result only dismisses progress. On result 0, code 103 goes on
 * to value dialog 502, and any other code opens the confirmation dialog for the activity's pending
 * operation. A non-zero result shows a failure toast and a message with desc, then dismisses
 * progress.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.base.observer.BaseObserver;
import app.util.ValueFormatter;

public class TransformerResultCallback extends BaseObserver<ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final int requestCode;
    public final ModuleTeleControlBean bean;
    public final Context context;

    public TransformerResultCallback(MDTransformerActivity activity, int requestCode, ModuleTeleControlBean bean, Context context) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.bean = bean;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        // A null result is dismissed without any toast, unlike MessageConfirmCallback, which
        // reports a network error.
        if (resultJsonBean == null) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (resultJsonBean.result == 0) {
            // A successful 103 is followed by value dialog 502 with the item's constant value. The
            // progress stays up on this path, because no dismiss is called here.
            if (this.requestCode == 103) {
                String teleControlName = bean.getTeleControlName();
                double constValue = bean.getConstantValue();
                // The formatter is given factor 1.0 and the mode "divide", and its output becomes
                // the dialog's starting value.
                double finalValue = ValueFormatter.getFormatter(this.context).format(constValue, 1.0F, "divide");
                MDTransformerActivity.invokeShowValueDialog(activity, 502, bean, teleControlName, finalValue, "", null);
            } else {
                // Other successes open the confirmation with the pending operation the click
                // listener recorded: 5 for control, 3 for mode.
                MDTransformerActivity.invokeShowConfirmDialog(activity, context, MDTransformerActivity.getPendingOperation(activity), bean);
            }
        } else {
            // desc may be the network-error text from TransformerErrorMapper when the request
            // itself failed.
            String errorText = resultJsonBean.desc;
            activity.showToast(this.context.getString(R.string.toast_operation_fail) + errorText, "");
            MDTransformerActivity.showMessage(activity, "", errorText);
            MDTransformerActivity.dismissProgressStatic(activity);
        }
    }
}
