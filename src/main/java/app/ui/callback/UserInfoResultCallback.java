/*
 * Applies the reply to a user-info request on the password screen. A null reply shows a server
 * error. Result zero shows a completion toast, leaves only the step 3 layout of the four visible,
 * and highlights the step 3 label and action button. Any other result shows a failure toast built
 * from the reply's own desc text.
 */
package app.ui.callback;

import android.content.Context;
import android.view.View;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.ResultJsonBean;
import com.nortavo.eva.ui.PasswordActivity;

import app.base.observer.BaseObserver;
import app.util.LogUtil;

public class UserInfoResultCallback extends BaseObserver<ResultJsonBean> {

    public final PasswordActivity activity;
    public final Context context;

    public UserInfoResultCallback(PasswordActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(ResultJsonBean resultJsonBean) {
        // Both early returns close the progress view but skip the log line at the end.
        if (this.activity.isFinishing()) {
            PasswordActivity.callDismissProgress(this.activity);
            return;
        }
        if(null == resultJsonBean){
            this.activity.showToast(this.context.getString(R.string.notice_server_response_error), "");
            PasswordActivity.callDismissProgress(this.activity);
            return;
        }
        int result = resultJsonBean.result;
        if (result == 0) {
            this.activity.showToast(PasswordActivity.getContext(this.activity).getString(R.string.user_password_booting_complete), "");
            PasswordActivity.callDismissProgress(this.activity);
            PasswordActivity.getLayoutStep1(this.activity).setVisibility(View.GONE);
            PasswordActivity.getLayoutStep2(this.activity).setVisibility(View.GONE);
            PasswordActivity.getLayoutStep3(this.activity).setVisibility(View.VISIBLE);
            PasswordActivity.getLayoutStep4(this.activity).setVisibility(View.GONE);

            PasswordActivity.getTvStep3(this.activity).setBackgroundColor(PasswordActivity.getContext(this.activity).getResources().getColor(R.color.colorStepTemp));
            PasswordActivity.getTvStep3Action(this.activity).setTextColor(PasswordActivity.getContext(this.activity).getResources().getColor(mivania.libdialog.R.color.color_ffffff));
            PasswordActivity.getTvStep3Action(this.activity).setBackgroundResource(R.drawable.bt_dialog_confirm_pressed);
        } else {
            PasswordActivity.callDismissProgress(this.activity);
            // Unlike LoginResultCallback, the failure text comes from the reply's desc field
            // rather than from SystemTools.
            this.activity.showToast(this.activity.getString(R.string.tname_login_failure_info) + resultJsonBean.desc, "");
        }
        // Reached after both the success and failure branches, so both are logged with their
        // result.
        LogUtil.logInfo(LogUtil.callerTag(), "--获取用户信息的结果-->result=" + result);
   }
}
