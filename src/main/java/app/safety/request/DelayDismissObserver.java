/*
 * Closes the given scrolling alert dialog when an Integer arrives, after logging the value. The
 * value does not change the outcome, and a null dialog is skipped.
 */
package app.safety.request;

import mivania.libdialog.dialog.AlertDialogScroll;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class DelayDismissObserver extends BaseObserver<Integer> {
    public final SafetyFragment presenter;
    public final AlertDialogScroll dialog;

    public DelayDismissObserver(SafetyFragment presenter, AlertDialogScroll dialog) {
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Integer result) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + result);
        if (null != dialog) {
            dialog.dismiss();
        }
    }
}
