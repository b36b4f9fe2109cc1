/*
 * Logs each integer result it receives and then closes the scroll dialog given to its constructor,
 * so a prompt on the battery-pack screen can be dismissed when some upstream signal arrives.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

public class BatteryDelayDismissObserver extends BaseObserver<Integer> {

    public final   MDDBatteryPackActivity      batteryPackActivity;
    public final   AlertDialogScroll           scrollDialog;

    public BatteryDelayDismissObserver(MDDBatteryPackActivity activity, AlertDialogScroll aDialog) {
        super();
        this.batteryPackActivity = activity;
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
