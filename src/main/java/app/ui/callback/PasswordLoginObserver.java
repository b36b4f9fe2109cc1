/*
 * Handles the ResultJsonBean from the password request. A finishing activity or a null bean only
 * dismisses the progress dialog; the null case first shows a parse-error toast. A non-zero result
 * shows the failure prefix plus the bean's desc. Result 0 shows a success toast and reveals step
 * four, hiding steps one to three and restyling the step-four label and action.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import mivania.libdialog.R;

public class PasswordLoginObserver extends BaseObserver<ResultJsonBean> {
    public final PasswordActivity activity;
    public final Context context;

    public PasswordLoginObserver(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJson) {
        if(activity.isFinishing()){
            PasswordActivity.callDismissProgress(activity);
            return;
        }
        // result is assigned only after the null check, so the closing log line is reached only
        // when a bean actually arrived.
        int result;
        if (null == resultJson) {
            // Strings, colors and the drawable in this method resolve through the imported
            // libdialog R class, not through the app's own R.
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            PasswordActivity.callDismissProgress(activity);
            return;
        }

        result = resultJson.result;
        if (result != 0) {
            PasswordActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.fail_description) + resultJson.desc, "");
        } else {
            activity.showToast(PasswordActivity.getContext(activity).getString(R.string.toast_operation_show_success), "");
            PasswordActivity.callDismissProgress(activity);
            PasswordActivity.getLayoutStep1(activity).setVisibility(View.GONE);
            PasswordActivity.getLayoutStep2(activity).setVisibility(View.GONE);
            PasswordActivity.getLayoutStep3(activity).setVisibility(View.GONE);
            PasswordActivity.getLayoutStep4(activity).setVisibility(View.VISIBLE);
            PasswordActivity.getTvStep4(activity).setBackgroundColor(PasswordActivity.getContext(activity).getResources().getColor(R.color.actionbar_bg2));
            PasswordActivity.getTvStep4Action(activity).setTextColor(PasswordActivity.getContext(activity).getResources().getColor(R.color.color_ffffff));
            PasswordActivity.getTvStep4Action(activity).setBackgroundResource(R.drawable.corner_oval_rank_color009b42);
        }
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
    }
}
