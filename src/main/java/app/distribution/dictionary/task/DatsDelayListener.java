/*
 * Receives the loading dialog's result for the ATS screen and dismisses the activity's progress on
 * every path. When the code is nonzero, it first logs the status flag.
 */
package app.distribution.dictionary.task;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

public class DatsDelayListener implements LoadingDialog.ResultCallback {
    public final MDDATSActivity activity;

    public DatsDelayListener(MDDATSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean status, int code, int action) {
        // status is read only for the log line, and only when code is nonzero.
        if(code != 0){
            LogUtil.logInfo(LogUtil.callerTag(),"-->打印遥调--准备执行->isTimeOver="+status);
            if(status){
                MDDATSActivity.callDismissProgress(activity);
            }else{
                MDDATSActivity.callDismissProgress(activity);
            }
            return;
        }
        MDDATSActivity.callDismissProgress(activity);
    }
}
