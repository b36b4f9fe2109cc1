/*
 * Applies a login reply to the login screen. A null reply shows a server error. Result zero clears
 * stored push messages and blanks the saved projectId and groupId before moving to
 * MainPageActivity and finishing this screen. Any other result closes the progress view and may
 * show a SystemTools error toast.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.LoginActivity;
import com.nortavo.eva.ui.main.MainPageActivity;

import app.base.observer.BaseObserver;
import app.command.HeartbeatManager;
import app.data.cache.PushMessageManager;
import app.util.PreferenceUtil;
import app.util.SystemTools;

public class LoginResultCallback extends BaseObserver<LoginBean> {

    public final LoginActivity activity;
    public final Context context;

    public LoginResultCallback(LoginActivity activity, Context context){
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onResult(LoginBean loginBean) {
        // Even a finishing screen gets its progress view closed before returning.
        if (this.activity.isFinishing()) {
            this.activity.dismissProgress();
            return;
        }
        if(null == loginBean){
            this.activity.showToast(this.context.getString(R.string.notice_server_response_error), "");
            this.activity.dismissProgress();
            return;
        }
        int result = loginBean.result;
        if (result == 0) {
            PushMessageManager.getInstance(this.context).clearPushMessages();
            this.activity.showToast(this.activity.getString(R.string.tname_login_success), "");
            this.activity.dismissProgress();
            PreferenceUtil.put(this.context, "projectId", "", "");
            PreferenceUtil.put(this.context, "groupId", "", "");
            this.activity.startTargetActivity(MainPageActivity.class);
            this.activity.emptyHook();
            this.activity.finish();
        } else {
            SystemTools sysTool = SystemTools.getInstance(this.context);
            String errorMessage = sysTool.getErrorMessage(this.context, result);
            this.activity.dismissProgress();
            // HeartbeatManager.state is a static field that RegisterClickListener sets to 5. The
            // failure toast is suppressed only when the field equals -1, and the progress view is
            // closed either way.
            if(HeartbeatManager.state != -1) {
                this.activity.showToast(this.activity.getString(R.string.tname_login_failure_info) + errorMessage, "");
            }
        }
    }
}
