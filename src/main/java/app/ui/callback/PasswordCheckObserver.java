/*
 * Receives the connection check result code. Code 0 starts the login with the stored session, and
 * any other code stops the progress and shows connect_error with the message for that code.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.R;
import com.nortavo.eva.ui.PasswordActivity;

import io.reactivex.disposables.Disposable;

import app.base.observer.BaseObserver;
import app.config.UserInfo;
import app.util.SystemTools;

/**
 * 验证
 *
 */
public class PasswordCheckObserver extends BaseObserver<Integer>{
    public final PasswordActivity activity;
    public final Context context;
    public final UserInfo session;
    public PasswordCheckObserver(PasswordActivity activity, UserInfo session,Context context) {
        this.activity = activity;
        this.context = context;
        this.session = session;
    }

    /**
     * The empty body replaces BaseObserver's subscription handling, and the Disposable is not
     * kept, so this observer cannot cancel the stream itself.
     */
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onResult(Integer resultCode) {
        // On a finishing activity the code is discarded without touching the progress indicator.
        if(activity.isFinishing()){ return; }
        //先验证再登录
        if (resultCode == 0) {
            PasswordActivity.callLogin(activity,session);
        } else {
            // The code is turned into text by SystemTools, for example -1100 from ErrorCodeMapper.
            String errorMessage = SystemTools.getInstance(context).getErrorMessage(context, resultCode);
            PasswordActivity.callDismissProgress(activity);
            activity.showToast(activity.getString(R.string.connect_error) + errorMessage, "");
        }
    }
}
