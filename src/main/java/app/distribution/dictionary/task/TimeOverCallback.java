/*
 * Loading-dialog result hook for the dictionary screen. Status 0 dismisses progress directly. Any
 * other status logs the time-over flag and then dismisses progress as well. Every call therefore
 * ends with progress dismissed, and isTimeOver only affects the log line.
 */
package app.distribution.dictionary.task;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDictionaryActivity;

public class TimeOverCallback implements LoadingDialog.ResultCallback {

    public final   MDDictionaryActivity dictionaryActivity;

    public TimeOverCallback(MDDictionaryActivity activity) {
        this.dictionaryActivity = activity;
    }

    @Override
    public void onResult(boolean isTimeOver, int status, int id) {
        if (status == 0) {
            MDDictionaryActivity.dismissProgressStatic(this.dictionaryActivity);
        } else {
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + isTimeOver);

            // 无论是否超时, 都关闭进度框
            if (isTimeOver) {
                MDDictionaryActivity.dismissProgressStatic(this.dictionaryActivity);
            } else {
                MDDictionaryActivity.dismissProgressStatic(this.dictionaryActivity);
            }
        }
    }
}
