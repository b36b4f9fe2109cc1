/*
 * Observer that closes a dialog when an Integer result arrives, logging the value first; the value
 * itself is never inspected, so every result leads to the same dismissal.
 */
package app.distribution.callback;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import mivania.libdialog.dialog.AlertDialogScroll;

public class DelayDismissCallback extends BaseObserver<Integer> {

    private final MDParallePowerActivity activity;
    private final AlertDialogScroll dialog;

    public DelayDismissCallback(MDParallePowerActivity activity, AlertDialogScroll dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Integer result) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + result);
        // Constructed with a null dialog, it only logs.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
