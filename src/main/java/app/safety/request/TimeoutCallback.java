/*
 * Handles a LoadingDialog result for SafetyFragment by hiding its progress on every path. A
 * non-zero code also logs whether the wait timed out.
 */
package app.safety.request;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

public class TimeoutCallback implements LoadingDialog.ResultCallback {
    public final SafetyFragment fragment;

    public TimeoutCallback(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isTimeOver, int code, int extra) {
        if (code != 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + isTimeOver);
            // Both branches do the same thing, so isTimeOver affects only the log text.
            if (isTimeOver) {
                SafetyFragment.invokeHideProgress(this.fragment);
            } else {
                SafetyFragment.invokeHideProgress(this.fragment);
            }
        } else {
            SafetyFragment.invokeHideProgress(this.fragment);
        }

    }
}
