/*
 * Closes the capacitor loading indicator when the loading dialog reports its result.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

/**
 * 超时回调
 */
public class CapacitorTimeoutCallback implements LoadingDialog.ResultCallback {

    public final MDDCapacitorActivity activity;

    public CapacitorTimeoutCallback(MDDCapacitorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean result, int times, int intent) {

        // Every branch hides loading in the same way; times and result only decide whether the log
        // line is written, which happens when times is nonzero.
        if (times != 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + result);
            if (result) {
                MDDCapacitorActivity.hideLoading(activity);
            } else {
                MDDCapacitorActivity.hideLoading(activity);
            }
        } else {
            MDDCapacitorActivity.hideLoading(activity);
        }
    }
}
