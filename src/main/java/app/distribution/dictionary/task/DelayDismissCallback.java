/*
 * Closes a dialog when its observable emits, after logging the emitted value.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

public class DelayDismissCallback extends BaseObserver<Integer> {

    public final MDDCapacitorActivity activity;
    public final AlertDialogScroll dialog;

    public DelayDismissCallback(MDDCapacitorActivity activity,
                                AlertDialogScroll dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Whatever integer arrives, the dialog is dismissed and the value is only logged. A null
     * dialog is skipped without error.
     */
    @Override
    public void onResult(Integer integer) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + integer);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
