/*
 * Logs the received integer and then dismisses the held AlertDialogScroll. The value is not
 * inspected, so any integer, including a mapped error code, closes the dialog.
 */
package app.distribution.callback;

import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

// 延迟消失
public class DismissDelayCallback extends BaseObserver<Integer> {
    public final MDTransformerActivity activity;
    public final AlertDialogScroll dialog;

    public DismissDelayCallback(MDTransformerActivity activity, AlertDialogScroll dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Integer integer) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + integer);
        // A null dialog leaves only the log line.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
