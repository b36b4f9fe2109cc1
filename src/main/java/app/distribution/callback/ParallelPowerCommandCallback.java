/*
 * Reacts to the first reply after a remote-control command is sent from the parallel power screen.
 * It updates the scroll dialog's message and closes that dialog after 2000 ms. It shows toasts
 * and, on failure, a message dialog. On success the bean's refresh value decides whether to start
 * polling for the control result and with which arguments.
 */
package app.distribution.callback;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDParallePowerActivity;

import mivania.libdialog.dialog.AlertDialogScroll;

public class ParallelPowerCommandCallback extends BaseObserver<ResultJsonBean> {

    public final MDParallePowerActivity activity;
    public final Context                context;
    public final AlertDialogScroll      scroll;
    public final ModuleTeleControlBean  bean;

    /**
     * Passed through unchanged to invokeQueryControlResult so that the follow-up query matches
     * this command.
     */
    public final int requestId;

    public ParallelPowerCommandCallback(MDParallePowerActivity activity, Context context, AlertDialogScroll scroll, ModuleTeleControlBean bean, int requestId) {
        this.activity = activity;
        this.context = context;
        this.scroll = scroll;
        this.bean = bean;
        this.requestId = requestId;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // A finishing screen only has its loading animation cancelled; the dialog and toasts are
        // skipped.
        if(activity.isFinishing()){
            //取消等待动画
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.connect_server_fail),"");
            //取消等待动画
            MDParallePowerActivity.invokeDismissLoading(activity);
            return;
        }
        int resultCode = result.result;

        LogUtil.logInfo(LogUtil.callerTag(), "--测试-->遥控命令发送之后返回的第一个结果----->result=" + resultCode);

        // On failure the same text goes to both a toast and a message dialog, and the method stops
        // before the refresh switch.
        if (resultCode != 0) {
            scroll.setMsg(context.getString(R.string.send_failed));//发送失败
            MDParallePowerActivity.invokeDelayDismiss(activity, scroll, 2000L);
            //取消等待动画
            MDParallePowerActivity.invokeDismissLoading(activity);
            String errorMessage = context.getString(R.string.para_config_failed) + result.desc;
            activity.showToast(errorMessage,"");
            MDParallePowerActivity.invokeShowMessageDialog(activity, "", errorMessage);
            return;
        }
        String desc = result.desc;
        // The server's desc is toasted here on every success. In case 2 and the default case it is
        // toasted a second time.
        activity.showToast(desc,"");
        scroll.setMsg(context.getString(R.string.send_success));//发送成功
        MDParallePowerActivity.invokeDelayDismiss(activity, scroll, 2000L);
        // The refresh value is cast to int. Only 0 and 2 start a follow-up query; any other value
        // just clears the loading animation.
        switch ((int) bean.getRefresh()) {//发送成功后的操作
            case 0:
                // 取消等待动画
                MDParallePowerActivity.invokeDismissLoading(activity);
                // Loading is cleared before the query starts, which gets 1 and 3000 together with
                // the request ID and the selected control.
                MDParallePowerActivity.invokeQueryControlResult(activity, 1, 3000, requestId, MDParallePowerActivity.getSelectedControl(activity));
                break;
            case 2:
                activity.showToast(result.desc,"");
                // Unlike case 0, loading stays on here, and the query gets 7 and 4000.
                MDParallePowerActivity.invokeQueryControlResult(activity, 7, 4000, requestId, MDParallePowerActivity.getSelectedControl(activity));
                break;
            default:
                //取消等待动画
                activity.showToast(result.desc,"");
                MDParallePowerActivity.invokeDismissLoading(activity);
                break;
        }
    }
}
