/*
 * Receives the outcome of a teleadjust command and dismisses the loading indicator on every path.
 * A non-zero result also logs the isReturn flag.
 */
package app.distribution.callback;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

/**
 * 遥调返回操作的回调
 */
public class ParallelPowerTimeListener implements LoadingDialog.ResultCallback {

    public final MDParallePowerActivity activity;

    public ParallelPowerTimeListener(MDParallePowerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isReturn, int result, int cmdCode) {
        // Success (0) and failure end the same way; only the failure path writes a log line before
        // dismissing.
        if (result != 0) {
            LogUtil.logInfo(LogUtil.callerTag(),"-->打印遥调--准备执行->isTimeOver="+isReturn);
            if (isReturn) {
                MDParallePowerActivity.invokeDismissLoading(activity);
            } else {
                MDParallePowerActivity.invokeDismissLoading(activity);
            }
        } else {
            MDParallePowerActivity.invokeDismissLoading(activity);
        }
    }
}
