/*
 * Handles the login reply. A finishing activity or a null bean only clears progress, with a toast
 * for the null case. Result 0 is passed to the activity, and any other code becomes a toast built
 * from SystemTools' text for that code.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.entity.json.LoginBean;
import com.nortavo.eva.ui.PasswordActivity;

import app.base.observer.BaseObserver;
import app.util.SystemTools;

/**
 * 登录处理返回结果
 *
 */
public class LoginObserver extends BaseObserver<LoginBean> {
    public final PasswordActivity activity;
    public final Context context;
    public LoginObserver(PasswordActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }
    @Override
    public void onResult(LoginBean resultJsonBean) {
        // Once the activity is finishing, the reply is dropped and only the progress indicator is
        // cleared.
        if(activity.isFinishing()){
            PasswordActivity.callDismissProgress(activity);
            return;
        }
        if(resultJsonBean==null){
            activity.showToast(context.getString(R.string.error_in_parsing_data), "");
            PasswordActivity.callDismissProgress(activity);
            return;
        }
        if(resultJsonBean.result==0){
            // On success the progress indicator is left to callHandleResultCode, and it is not
            // dismissed here.
            PasswordActivity.callHandleResultCode(activity,resultJsonBean.result);
        }else{
            // The toast is fail_description followed by the message SystemTools maps to this
            // result code, for example -1112 from LoginResultErrorMapper.
            String errorMessage = SystemTools.getInstance(context).getErrorMessage(context, resultJsonBean.result);
            PasswordActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.fail_description) + errorMessage, "");
        }
    }
}
