/*
 * Closes the transformer screen's loading state whenever the loading dialog reports its result,
 * whether or not it timed out and whatever the code. A non-zero code is also logged with the
 * timeout flag before closing.
 */
package app.distribution.callback;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

/**
 * Closes the loading state of the transformer screen whatever the outcome.
 */
public class TransformerTimeoutListener implements LoadingDialog.ResultCallback {
    public final MDTransformerActivity activity;

    public TransformerTimeoutListener(MDTransformerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isTimeOver, int code, int requestCode) {
        if (code != 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + isTimeOver);
            // Both timeout outcomes dismiss loading in the same way.
            if (isTimeOver) {
                MDTransformerActivity.dismissLoading(activity);
            } else {
                MDTransformerActivity.dismissLoading(activity);
            }
        } else {
            MDTransformerActivity.dismissLoading(activity);
        }
    }
}
