/*
 * Receives LoadingDialog's result and hides TeleControlFragment's progress in every case. Type and
 * isTimeOver only decide whether a log line is written, and value is not read.
 */
package app.safety.request;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

/**
 * 超时回调处理。实现 LoadingDialog 的内部接口 ResultCallback。
 * 
 * 结合 (TeleControlFragment)：回调触发后关闭进度。
 */
public class TimeOverCallback implements LoadingDialog.ResultCallback {
    public final TeleControlFragment fragment;

    public TimeOverCallback(TeleControlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isTimeOver, int type, int value) {
        // A non-zero type logs the timeout flag first; both inner branches then hide progress in
        // the same way.
        if (type != 0) {
            LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + isTimeOver);
            if (isTimeOver) {
                // 超时
                TeleControlFragment.hideProgress(fragment);
            } else {
                TeleControlFragment.hideProgress(fragment);
            }
        } else {
            TeleControlFragment.hideProgress(fragment);
        }
    }
}
