/*
 * Handles the reply after a tele-control command is sent on the DATS screen. It sets the status
 * dialog to failure or success and schedules its close after 2000 ms. On failure, it reports the
 * server desc in a toast and a message dialog. On success, it follows up according to the bean's
 * refresh mode. A finishing activity only dismisses progress; a null reply also shows a send-error
 * toast.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDATSActivity;

import mivania.libdialog.dialog.AlertDialogScroll;

/**
 * 发送遥控命令之后的结果回调处理, 提示框在 2000 毫秒后关闭
 */

public class TeleControlSendCallback extends BaseObserver<ResultJsonBean> {

    public final   MDDATSActivity     datsActivity;
    public final   Context                             context;
    public final   AlertDialogScroll                   scrollDialog;
    public final   ModuleTeleControlBean               teleControlBean;
    public final int                                   commandType;

    public TeleControlSendCallback(MDDATSActivity activity,
                                   Context ctx,
                                   AlertDialogScroll status,
                                   ModuleTeleControlBean teleControlBean,
                                   int commandType) {
        super();
        this.datsActivity = activity;
        this.context = ctx;
        this.scrollDialog = status;
        this.teleControlBean = teleControlBean;
        this.commandType = commandType;
    }

    @Override
    public void onResult(ResultJsonBean resultBean) {
        if (this.datsActivity.isFinishing()) {
            MDDATSActivity.callDismissProgress(this.datsActivity);
            return;
        }

        if (resultBean == null) {
            this.datsActivity.showToast(context.getString(R.string.send_error), "");
            MDDATSActivity.callDismissProgress(this.datsActivity);
            return;
        }

        int result = resultBean.result;
        LogUtil.logInfo(LogUtil.callerTag(), "--测试-->遥控命令发送之后返回的第一个结果----->result=" + result);

        // 返回结果错误，显示并提示
        if (result != 0) {
            // scrollDialog is used without a null check, so a non-null dialog is required whenever
            // a reply arrives.
            this.scrollDialog.setMsg(this.context.getString(R.string.failure));
            MDDATSActivity.callScheduleClose(this.datsActivity, this.scrollDialog, 2000L);

            // 关闭进度框显示
            MDDATSActivity.callDismissProgress(this.datsActivity);

            // Unlike the success path, the toast and the message dialog both get the prefixed
            // text.
            String showDesc = context.getString(R.string.send_failure_result) + resultBean.desc;
            this.datsActivity.showToast(showDesc, "");

            // 弹层提示服务端返回的信息
            MDDATSActivity.callShowMessage(this.datsActivity, "", showDesc);
        } else {
            String message = resultBean.desc;

            // 返回结果成功，显示提示
            this.datsActivity.showToast(message, "");

            this.scrollDialog.setMsg(this.context.getString(R.string.success));
            MDDATSActivity.callScheduleClose(this.datsActivity, this.scrollDialog, 2000L);

            // The refresh value is cast to int before the switch; for example, a refresh of 2
            // takes the second branch.
            int mode = (int) this.teleControlBean.getRefresh();
            switch (mode) {
                case 0:
                    MDDATSActivity.callDismissProgress(this.datsActivity);
                    // The follow-up call uses the selected bean held on the activity, not this
                    // callback's teleControlBean. Progress is dismissed first.
                    MDDATSActivity.callSendCommand(this.datsActivity, 1, 3000, this.commandType, MDDATSActivity.getSelectedBean(this.datsActivity));
                    break;
                case 2:
                    // This shows desc a second time after the toast above, and progress stays
                    // visible while the follow-up call with 7 and 4000 runs.
                    this.datsActivity.showToast(resultBean.desc, "");
                    MDDATSActivity.callSendCommand(this.datsActivity, 7, 4000, this.commandType, MDDATSActivity.getSelectedBean(this.datsActivity));
                    break;
                default:
                    this.datsActivity.showToast(resultBean.desc, "");
                    // For any refresh value other than 0 or 2, there is no follow-up call and
                    // progress is dismissed.
                    MDDATSActivity.callDismissProgress(this.datsActivity);
                    break;
            }
        }
    }
}
