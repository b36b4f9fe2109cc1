/*
 * Observer for the first reply after a tele-control command is sent from the battery-pack screen.
 * A zero result shows the reply text, changes the command dialog's message to a retry hint, and
 * schedules its dismissal after 2000 ms. It then queries the command result with arguments that
 * depend on the control's refresh mode. Any other result writes a send-failed message into the
 * dialog, dismisses it after the same delay, and reports the server description as a toast and a
 * message dialog.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDBatteryPackActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;
import mivania.libdialog.dialog.AlertDialogScroll;

public class BatteryPackSendCallback extends BaseObserver<ResultJsonBean> {

    public final MDDBatteryPackActivity activity;
    public final Context context;
    /**
     * Command dialog that stays open while the reply is awaited; its message is updated and its
     * dismissal is scheduled here.
     */
    public final AlertDialogScroll dialog;
    public final ModuleTeleControlBean bean;
    /**
     * Id of the sent command, passed on unchanged to the result query.
     */
    public final int commandId;

    public BatteryPackSendCallback(MDDBatteryPackActivity activity, Context context, AlertDialogScroll dialog, ModuleTeleControlBean bean, int commandId) {
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
        this.bean = bean;
        this.commandId = commandId;
    }
        @Override
        public void onResult(ResultJsonBean ret) {
            if (activity.isFinishing()) {
                MDDBatteryPackActivity.hideProgressStatic(activity);
                return;
            }
            // Unlike the read callback, a null reply here shows the sync-failed toast before
            // hiding progress.
            if (ret == null) {
                activity.showToast(context.getString(R.string.data_sync_failed), "");
                MDDBatteryPackActivity.hideProgressStatic(activity);
                return;
            }

            int code = ret.result;
            LogUtil.logInfo(LogUtil.callerTag(), "--测试-->遥控命令发送之后返回的第一个结果----->result=" + code);
            // Only 0 counts as success; every other code, including the -1112 built by the error
            // mappers in this package, takes the failure branch.
            switch (code) {
                case 0:
                    String tip = ret.desc;
                    activity.showToast(tip, "");
                    dialog.setMsg(context.getString(R.string.too_slow_retry));

                    MDDBatteryPackActivity.delayedDismissStatic(activity, dialog, 2000L);

                    // refresh mode of the control: 0 queries once, 2 keeps polling
                    switch ((int) bean.getRefresh()) {
                        case 0:
                            // In mode 0 progress is hidden before the query starts, while mode 2
                            // leaves it showing during its query.
                            MDDBatteryPackActivity.hideProgressStatic(activity);

                            // The query reads the control stored on the activity, not this
                            // callback's bean.
                            MDDBatteryPackActivity.queryControlResultStatic(activity, 1, 3000, commandId, MDDBatteryPackActivity.getSelectedControl(activity));
                            break;
                        case 2:
                            activity.showToast(ret.desc, "");
                            MDDBatteryPackActivity.queryControlResultStatic(activity, 7, 4000, commandId, MDDBatteryPackActivity.getSelectedControl(activity));
                            break;
                        // Any other refresh mode only shows the reply text and hides progress; no
                        // result query is started.
                        default:
                            activity.showToast(ret.desc, "");
                            MDDBatteryPackActivity.hideProgressStatic(activity);
                            break;
                    }
                    break;
                default:
                    // The failure text goes into the still-open dialog, so it is visible for the
                    // 2000 ms before dismissal.
                    dialog.setMsg(context.getString(R.string.send_failed));
                    MDDBatteryPackActivity.delayedDismissStatic(activity, dialog, 2000L);
                    MDDBatteryPackActivity.hideProgressStatic(activity);
                    String failureTip = context.getString(R.string.value_read_failed) + ret.desc;
                    activity.showToast(failureTip, "");
                    MDDBatteryPackActivity.showMessageDialogStatic(activity, "", failureTip);
                    break;
            }



        }
}
