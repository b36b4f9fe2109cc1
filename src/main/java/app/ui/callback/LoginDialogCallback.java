/*
 * Sends every choice from a dialog to the login screen's storage-permission request; the dialog id
 * is only logged, and the data argument is ignored.
 */
package app.ui.callback;

import android.content.Context;

import com.nortavo.eva.ui.LoginActivity;

import app.service.support.ItemCallback2;
import app.util.LogUtil;

public class LoginDialogCallback implements ItemCallback2 {

    public final LoginActivity loginActivity;

    public LoginDialogCallback(LoginActivity activity){
        this.loginActivity = activity;
    }

    @Override
    public void onItemChosen(Context cx, int dialogId, Object data) {
        LogUtil.logError(LogUtil.callerTag(), "--->dialogId="+dialogId);
        loginActivity.requestStoragePermission();
    }
}
