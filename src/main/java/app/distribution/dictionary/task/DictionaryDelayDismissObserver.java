/*
 * Logs each integer result it receives and then closes the scroll dialog given to its constructor,
 * so a prompt on the dictionary screen can be dismissed when some upstream signal arrives.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

public class DictionaryDelayDismissObserver extends BaseObserver<Integer> {

    public final   MDDictionaryActivity dictionaryActivity;
    public final   AlertDialogScroll scrollDialog;

    public DictionaryDelayDismissObserver(MDDictionaryActivity activity, AlertDialogScroll aDialog) {
        super();
        this.dictionaryActivity = activity;
        this.scrollDialog = aDialog;
    }

    @Override
    public void onResult(Integer result) {
        LogUtil.logInfo(LogUtil.callerTag(), "--- on finish delay-- result=" + result);

        // 关闭提示框
        if (this.scrollDialog != null) {
            // The null check lets a caller pass no dialog. The result value never changes what
            // happens; it is only logged.
            this.scrollDialog.dismiss();
        }
    }
}
