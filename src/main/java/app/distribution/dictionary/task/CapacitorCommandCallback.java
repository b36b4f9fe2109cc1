/*
 * Handles the reply to a control command sent from an MDDCapacitorActivity. It updates the
 * progress dialog's message and asks the activity to dismiss the dialog after 2000 ms. On success
 * it picks a follow-up query from the bean's refresh value. On failure it shows the error both as
 * a toast and through showResultMessage. The mode given at construction is forwarded unchanged to
 * each delayed query.
 */
package app.distribution.dictionary.task;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.dictionary.MDDCapacitorActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import mivania.libdialog.dialog.AlertDialogScroll;

public class CapacitorCommandCallback extends BaseObserver<ResultJsonBean> {

    public final MDDCapacitorActivity activity;
    public final Context context;
    public final AlertDialogScroll dialog;
    /**
     * The command's bean; after a successful reply its refresh value chooses the follow-up step.
     */
    public final ModuleTeleControlBean bean;
    /**
     * Passed through unchanged to delayQuery.
     */
    public final int mode;

    public CapacitorCommandCallback(MDDCapacitorActivity activity,
                                    Context context,
                                    AlertDialogScroll dialog,
                                    ModuleTeleControlBean bean,
                                    int mode) {
        super();
        this.activity = activity;
        this.context = context;
        this.dialog = dialog;
        this.bean = bean;
        this.mode = mode;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // A finishing activity gets no dialog or toast updates; only loading is hidden.
        if (activity.isFinishing()) {
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.error_occurred),
                    "");
            MDDCapacitorActivity.hideLoading(activity);
            return;
        }
        int r = result.result;
        LogUtil.logInfo(LogUtil.callerTag(), "--测试-->遥控命令发送之后返回的第一个结果----->result="
                + r);

        // Any non-zero result is a failed command: the dialog shows the failure text and is
        // dismissed after 2 s, loading is hidden, and no follow-up query is started.
        if (r != 0) {
            dialog.setMsg(context
                    .getString(R.string.control_command_issue_failed));
            MDDCapacitorActivity.dismissDialogDelayed(activity, dialog, 2000L);
            MDDCapacitorActivity.hideLoading(activity);
            // The error text is the localized prefix followed by desc, and the same string goes to
            // both the toast and the result message.
            String errorInfo = context
                    .getString(R.string.err_net_result_code)
                    + result.desc;

            activity.showToast(errorInfo, "");
            MDDCapacitorActivity.showResultMessage(activity,
                    "", errorInfo);
        } else {
            // A successful reply shows its desc here once; refresh case 2 and the default case
            // show it again.
            String desc = result.desc;
            activity.showToast(desc, "");
            dialog.setMsg(context
                    .getString(R.string.control_command_issue_reload));
            MDDCapacitorActivity.dismissDialogDelayed(activity, dialog, 2000L);

            // The refresh value is narrowed to int before the switch, and only 0 and 2 start a
            // follow-up query.
            int refresh = (int) bean.getRefresh();
            switch (refresh) {
                // Refresh 0 hides loading first, then asks for a query with 1 after 3000 ms.
                case 0:
                    MDDCapacitorActivity.hideLoading(activity);
                    MDDCapacitorActivity.delayQuery(activity, 1, 3000, mode,
                            MDDCapacitorActivity.getCurrentModule(activity));
                    break;
                // Refresh 2 asks for a query with 7 after 4000 ms and leaves the loading indicator
                // visible.
                case 2:
                    activity.showToast(result.desc,
                            "");
                    MDDCapacitorActivity.delayQuery(activity, 7, 4000, mode,
                            MDDCapacitorActivity.getCurrentModule(activity));
                    break;
                // Any other refresh value, for example 1, hides loading and starts no further
                // query.
                default:
                    activity.showToast(result.desc,
                            "");
                    MDDCapacitorActivity.hideLoading(activity);
                    break;
            }
        }
    }
}
