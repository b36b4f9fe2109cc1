package app.safety.request;

import mivania.libdialog.dialog.AlertDialogScroll;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

/**
 * Observer that dismisses the given dialog when a result arrives. The value is only logged.
 */
public class DismissObserver extends BaseObserver<Integer> {

    /**
     * 依赖的Fragment
     */
    public final TeleControlFragment presenter;

    /**
     * 使用到的依赖对象
     */
    public final AlertDialogScroll dialog;

    public DismissObserver(final TeleControlFragment presenter,
                           final AlertDialogScroll dialog) {
        super();
        this.presenter = presenter;
        this.dialog = dialog;
    }

    @Override
    public void onResult(final Integer obj) {
        LogUtil.logInfo(LogUtil.callerTag(),
                "--- on finish delay-- result=" + obj);
        // A null dialog is skipped, so the result is then only logged.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
