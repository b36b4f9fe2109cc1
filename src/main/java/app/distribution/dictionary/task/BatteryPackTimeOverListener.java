/*
 * Receives the loading dialog's end-of-wait callback for a remote adjustment and hides the
 * activity's progress in every case. When isEndPrint is 0 it hides the progress directly; any
 * other value first logs isTimeOver. byteArrayRet is not read.
 */
package app.distribution.dictionary.task;

import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.dialogs.LoadingDialog;
import app.util.LogUtil;

/**
 * 遥调超时结果回调，结束时隐藏进度
 */
public class BatteryPackTimeOverListener implements LoadingDialog.ResultCallback{

    public final MDDBatteryPackActivity activity;

    public BatteryPackTimeOverListener(MDDBatteryPackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isTimeOver, int isEndPrint, int byteArrayRet) {
        // Both switch arms, and both isTimeOver branches, end in the same hideProgressStatic call,
        // so isTimeOver only affects what is logged.
        switch (isEndPrint) {
            case 0:
                MDDBatteryPackActivity.hideProgressStatic(activity);
                break;
            default:
                LogUtil.logInfo(LogUtil.callerTag(), "-->打印遥调--准备执行->isTimeOver=" + isTimeOver);
                if (isTimeOver) {
                    MDDBatteryPackActivity.hideProgressStatic(activity);
                } else {
                    MDDBatteryPackActivity.hideProgressStatic(activity);
                }
                break;
        }
    }
}
