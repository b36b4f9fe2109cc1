/*
 * Handles the reply to a module control command sent from MDTransformerActivity. It writes the
 * execute-success or execute-fail text into the held AlertDialogScroll and asks the activity to
 * dismiss it with a delay argument of 2000. On success, the bean's refresh flag decides whether
 * polling starts through invokeQueryControlResult or progress is simply cleared.
 */
package app.distribution.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.ModuleTeleControlBean;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.operation.distribution.MDTransformerActivity;

import app.base.observer.BaseObserver;

import mivania.libdialog.dialog.AlertDialogScroll;

public class ModuleControlCallback extends BaseObserver<ResultJsonBean> {
    public final MDTransformerActivity activity;
    public final Context context;
    public final AlertDialogScroll scroll;
    public final ModuleTeleControlBean bean;
    /**
     * Passed as the fourth argument of invokeQueryControlResult, the same position where
     * ControlResultCallback passes its slot.
     */
    public final int attempt;

    public ModuleControlCallback(MDTransformerActivity activity, Context context, AlertDialogScroll scroll, ModuleTeleControlBean bean, int attempt) {
        this.activity = activity;
        this.context = context;
        this.scroll = scroll;
        this.bean = bean;
        this.attempt = attempt;
    }

    @Override
    public void onResult(ResultJsonBean result) {
        // Checked before the result, so a finishing activity never gets toasts, dialogs or
        // polling.
        if (activity.isFinishing()) {
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        if (result == null) {
            activity.showToast(context.getString(R.string.data_null), "");
            MDTransformerActivity.dismissProgressStatic(activity);
            return;
        }
        String msg;
        // On failure, progress is cleared, and load_fail plus desc appears both as a toast and in
        // a message dialog.
        if (result.result != 0) {
            // 执行命令失败
            scroll.setMsg(context.getString(R.string.tv_execute_fail));
            // scroll must be non-null here, as setMsg is called on it without a check.
            MDTransformerActivity.dismissDelayed(activity, scroll, 2000L);

            MDTransformerActivity.dismissProgressStatic(activity);
            msg = context.getString(R.string.load_fail) + result.desc;
            activity.showToast(msg, "");
            MDTransformerActivity.showMessageDialog(activity, "", msg);
        } else {
            // desc is toasted here in every success case; cases 2 and default toast it a second
            // time.
            String desc = result.desc;
            activity.showToast(desc, "");

            scroll.setMsg(context.getString(R.string.tv_execute_success));
            MDTransformerActivity.dismissDelayed(activity, scroll, 2000L);

            // The switch reads refresh from this.bean, but both polling calls pass the activity's
            // selected bean instead.
            int refresh = (int) bean.getRefresh();
            switch (refresh) {
                case 0:
                    MDTransformerActivity.dismissProgressStatic(activity);
                    // Case 0 dismisses progress first, then starts invokeQueryControlResult with 1 as
                    // the attempt argument.
                    MDTransformerActivity.invokeQueryControlResult(activity, 1, 3000, attempt, MDTransformerActivity.getSelectedBean(activity));
                    break;
                case 2:
                    activity.showToast(result.desc, "");
                    // Case 2 leaves progress showing and starts invokeQueryControlResult with 7.
                    // Progress is then left for that later step to clear.
                    MDTransformerActivity.invokeQueryControlResult(activity, 7, 4000, attempt, MDTransformerActivity.getSelectedBean(activity));
                    break;
                default:
                    activity.showToast(result.desc, "");
                    MDTransformerActivity.dismissProgressStatic(activity);
                    break;
            }
        }
    }
}
