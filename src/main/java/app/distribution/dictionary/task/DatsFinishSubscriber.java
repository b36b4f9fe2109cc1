/*
 * Ends a delayed ATS step by logging the received integer and dismissing the scroll dialog given
 * at construction. Any value received dismisses the dialog, and a null dialog is skipped.
 */
package app.distribution.dictionary.task;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import mivania.libdialog.dialog.AlertDialogScroll;

public class DatsFinishSubscriber extends BaseObserver<Integer> {
    public final MDDATSActivity activity;
    public final AlertDialogScroll dialog;

    public DatsFinishSubscriber(MDDATSActivity activity, AlertDialogScroll dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(Integer integer) {
        LogUtil.logInfo(LogUtil.callerTag(),"--- on finish delay-- result="+integer);
        if(dialog != null)dialog.dismiss();
    }
}
